/*
 * Floating button that shows a formatted SKU price taken from a detail-page bottom model. The
 * constructor inflates the layout into the view itself and wires a click handler. bindModel cleans
 * and formats the price and stores the given listener in a package-visible field.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.DetailPageBottomModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

public class FloatGoAndSeeButton extends FrameLayout {

    OnClickListener clickListener;
    private Context context;
    private TextView priceView;

    public FloatGoAndSeeButton(Context context) {
        this(context, null);
    }

    public FloatGoAndSeeButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatGoAndSeeButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        priceView = (TextView) ImageUtil.inflate(this.context, R.layout.go_and_see_button, this).findViewById(R.id.go_and_see_price);
        // Switches the price text to a FontsUtil font.
        FontsUtil.changeTextFont(priceView, 4099);
        setOnClickListener(new FloatButtonClickListener(this));
    }

    /**
     * Changes the model's skuPrice in place by removing the text of the yangjiao string resource
     * before formatting. Only an empty price or the exact string "0" hides the price view; "0.00",
     * for example, is still shown.
     */
    public final void bindModel(final BaseActivity activity, DetailPageBottomModel mModel, OnClickListener clickListener) {
        if(!TextUtils.isEmpty(mModel.skuPrice)){
            if(mModel.skuPrice.contains(activity.getString(com.weltetia.common.R.string.yangjiao))) {
                mModel.skuPrice = mModel.skuPrice.replace(activity.getString(com.weltetia.common.R.string.yangjiao), "");
            }
            priceView.setText(WorthBuyUtils.getPriceText(getContext(), mModel.skuPrice, true));
        }
        if (TextUtils.isEmpty(mModel.skuPrice) || TextUtils.equals("0", mModel.skuPrice)) {
            priceView.setVisibility(GONE);
        }
        this.clickListener = clickListener;

    }

}
