/*
 * A white, vertical card showing a similar product's image, a like-style count and a subtitle,
 * with a click listener set on the whole card at each bind. setup() inflates the item layout,
 * fixes the image frame's height and finds the child views, so it must run before bind(). bind()
 * works only when isEntityValid() accepts the data. In this class that check always returns false,
 * so binding depends on a subclass overriding it.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ViewInflateUtil;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.SimilarProEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class CustomSimilarProductView extends LinearLayout implements IWBView {

    protected SimpleDraweeView imageView;
    protected TextView likeNumberText;
    protected View overlayLayer;
    protected TextView subtitleText;
    protected Context context;
    protected SimilarProEntity entity;
    protected OnItemClickListener listener;

    public CustomSimilarProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSimilarProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void setup() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);

        View similarProductItem = ViewInflateUtil.inflateView(context, R.layout.custom_similar_product_item, this, true);
        FrameLayout frameLayout = (FrameLayout) similarProductItem.findViewById(R.id.frameLayout);

        // The image frame gets a fixed height of 350 design units and the full card width.
        int height = DPIUtil.getWidthByDesignValue720(350);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        frameLayout.setLayoutParams(params);

        imageView = (SimpleDraweeView) similarProductItem.findViewById(R.id.similar_product_img);
        likeNumberText = (TextView) similarProductItem.findViewById(R.id.similar_product_like_number);
        overlayLayer = similarProductItem.findViewById(R.id.layer);
        subtitleText = (TextView) similarProductItem.findViewById(R.id.similar_product_subtitle);
        subtitleText.setVisibility(VISIBLE);
    }

    @Override
    public void bind(IWBEntity data) {
        if (isEntityValid(data)) {
            entity = (SimilarProEntity) data;

            //加载图片
            JDImageUtils.displayImage(entity.picUrl, imageView,
                    new JDDisplayImageOptions().setPlaceholder(16));

            String likeNumberContentFormat;

            // Label order: the album page type wins, then the collect flag, then the follow flag,
            // with the like label as the fallback.
            if ("album".equals(WorthbuyConfig.getInstance().pageType)) {
                likeNumberContentFormat = getResources().getString(R.string.worthbuy_look_num);
            } else if (WorthbuyConfig.getInstance().showCollect) {
                likeNumberContentFormat = getResources().getString(R.string.worthbuy_collect_number);
            } else if (WorthbuyConfig.getInstance().isFollowFlag()) {
                likeNumberContentFormat = getResources().getString(R.string.worthbuy_follow_num);
            } else {
                likeNumberContentFormat = getResources().getString(R.string.worthbuy_like_number);
            }

            String formattedNumber = WorthBuyUtils.formatCount(entity.likeNum, 99999, 0);

            // String.format puts the formatted count into the chosen label's placeholder.
            String likeNumberContent = String.format(likeNumberContentFormat, formattedNumber);
            likeNumberText.setText(likeNumberContent);
            // hideStore hides only the count line and leaves the image and subtitle shown.
            likeNumberText.setVisibility(entity.hideStore ? GONE : VISIBLE);

            subtitleText.setText(((SimilarProEntity) data).recommendTheme);
            SimilarProductClickListener similarProductClickListener = new SimilarProductClickListener(this);
            // Each bind replaces the previous click listener with a new one that receives this
            // view.
            this.setOnClickListener(similarProductClickListener);
            onDataBound();
        }
    }

    /**
     * This is an empty hook that runs only after a bind has set the image, count and subtitle.
     */
    protected void onDataBound() {
    }

    /**
     * This always returns false, so a plain instance never binds; subclasses decide which data is
     * accepted.
     */
    public boolean isEntityValid(IWBEntity data) {
        return false;
    }

    public interface OnItemClickListener {
        void onItemClicked(SimilarProEntity entity);
    }

    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
