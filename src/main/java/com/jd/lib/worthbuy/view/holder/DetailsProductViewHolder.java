/*
 * Recycler row for a product in an album detail list, showing image, title and price, plus either
 * a struck-through original price or a plus price. The constructor finds the views, applies fonts
 * and strike-through, and attaches a click handler that reads product and listener from this
 * holder. bind stores the product and lays out the price area in one of two modes. With a plus
 * price, the original price is hidden and the price and plus price are shrunk to narrow widths.
 * Without one, the original price view is shown and the default text sizes are restored.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class DetailsProductViewHolder extends RecyclerView.ViewHolder {
    DetailsProductEntity product;
    RankedProductViewHolder.ItemClickListener listener;
    private Context context;
    private SimpleDraweeView image;
    private TextView titleView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView plusPriceView;
    private String priceText;
    private String plusPriceText;

    public DetailsProductViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        itemView.setTag("buy");
        image = itemView.findViewById(R.id.talent_publish_skuid);
        titleView = itemView.findViewById(R.id.sku_title);
        priceView = itemView.findViewById(R.id.sku_price);
        originalPriceView = itemView.findViewById(R.id.tv_original_price);
        plusPriceView = itemView.findViewById(R.id.tv_plus_price);

        //处理字体
        FontsUtil.changeTextFont(priceView);
        FontsUtil.changeTextFont(originalPriceView, 4098);
        FontsUtil.changeTextFont(plusPriceView, 4099);

        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceView.getPaint().setAntiAlias(true);
        itemView.setOnClickListener(new DetailsClickListener(this, itemView));
    }

    public final void bind(DetailsProductEntity products) {
        // A null product keeps the previous product and views, so the click handler still reports
        // the last product that was bound.
        if (null == products) {
            return;
        }

        product = products;
        JDImageUtils.displayImage(products.img, image, new JDDisplayImageOptions().setPlaceholder(16));
        titleView.setText(products.title);

        //没有原价和plus价时，调整价格宽度
        if (TextUtils.isEmpty(products.opPrice) && TextUtils.isEmpty(products.plusPrice)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceView.getLayoutParams();
            // When the view has no params yet, new wrap-content params are created so the fixed
            // width can still be applied.
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = DPIUtil.dip2px(100);
            priceView.setLayoutParams(layoutParams);
        }

        //显示价格
        priceText = WorthBuyUtils.getPriceText(context, products.price, true);
        priceView.setText(priceText);

        //显示原始价格
        originalPriceView.setText(WorthBuyUtils.getPriceText(context, products.opPrice, false));
        // This visibility is overridden just below: each branch of the plus-price check sets the
        // original price view to gone or visible itself.
        originalPriceView.setVisibility(TextUtils.isEmpty(products.opPrice) ? View.GONE : View.VISIBLE);

        //显示plus价格
        plusPriceText = WorthBuyUtils.getPriceText(context, products.plusPrice, false);
        // The branch depends on the formatted plus-price text, not on the raw plusPrice field.
        if (!TextUtils.isEmpty(plusPriceText)) {
            originalPriceView.setVisibility(View.GONE);
            plusPriceView.setVisibility(View.VISIBLE);
            plusPriceView.setText(plusPriceText);
            // The price and the plus price share the row in this mode, so each is fitted to a
            // narrow width: 47 dp for the price and 43 dp for the plus price.
            priceView.setMaxWidth(DPIUtil.dip2px(47));
            WorthBuyUtils.fitTextSize(priceView, DPIUtil.dip2px(47),
                    DPIUtil.dip2px(12), priceText);
            WorthBuyUtils.fitTextSize(plusPriceView, DPIUtil.dip2px(43),
                    DPIUtil.dip2px(11), plusPriceText);
        } else {
            originalPriceView.setVisibility(View.VISIBLE);
            plusPriceView.setVisibility(View.GONE);
            // Without a plus price the cap widens to 60 dp and both text sizes are set back to 14
            // and 12 sp, which replaces any size fitTextSize left on a recycled row.
            priceView.setMaxWidth(DPIUtil.dip2px(60));
            priceView.setTextSize(14);
            plusPriceView.setTextSize(12);
        }
    }

    public final void setClickListener(RankedProductViewHolder.ItemClickListener listener) {
        this.listener = listener;
    }
}
