/*
 * Binds a product row: image, title, description, current price and either a struck-through
 * original price or a plus price, plus a buy button and up to three decision tags. After the next
 * layout pass, a one-shot listener compares the measured price widths with the space left beside
 * the buy button. If they don't fit, it hides the original price. Taps on the image or the buy
 * button tag the view "img" or "buy" and pass it, with the bound product, to the
 * RankedProductViewHolder.ItemClickListener set through setClickListener.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.jd.lib.worthbuy.view.view.TagGroup;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * Product holder
 *
 */
public final class ProductViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public SimpleDraweeView imageView;
    public TextView titleView;
    public TextView descView;
    public TextView priceView;
    public TextView buyView;

    private Context context;
    private LinearLayout contentLayout;
    private TagGroup tagGroup;

    public TextView originalPriceView;
    private RankedProductViewHolder.ItemClickListener clickListener;
    public DetailsProductEntity product;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Written by the layout listener each time it runs; bind reads the buy button width into it
     * before comparing.
     */
    int measuredWidth = 0;
    //plus价格
    public TextView plusPriceView;
    private String plusPriceText;

    public ProductViewHolder2(View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = itemView.findViewById(R.id.iv_product);
        titleView = itemView.findViewById(R.id.tv_title);
        descView = itemView.findViewById(R.id.tv_desc);
        priceView = itemView.findViewById(R.id.tv_price);
        buyView = itemView.findViewById(R.id.tv_buy);
        contentLayout = itemView.findViewById(R.id.linearLayout);
        tagGroup = itemView.findViewById(R.id.interests_taggroup);

        originalPriceView = itemView.findViewById(R.id.tv_original_price);
        plusPriceView = itemView.findViewById(R.id.tv_plus_price);
        // setFlags replaces all paint flags with strike-through alone, which is why anti-aliasing
        // is switched back on right after.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceView.getPaint().setAntiAlias(true);

        imageView.setOnClickListener(this);
        buyView.setOnClickListener(this);

        FontsUtil.changeTextFont(priceView);
        FontsUtil.changeTextFont(originalPriceView);

        // The plus price gets a font call with the extra argument 4099, unlike the other two price
        // views.
        FontsUtil.changeTextFont(plusPriceView,4099);
        originalPriceView.setVisibility(View.GONE);
        // Kept so bind can change the content block's top margin depending on whether tags are
        // shown.
        layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
    }
    public void setClickListener(RankedProductViewHolder.ItemClickListener listener) {
        this.clickListener = listener;
    }
    /**
     * product must be non-null: every field is read without a check, so a null argument throws at
     * the first read.
     */
    public void bind(DetailsProductEntity product) {
        this.product = product;
        titleView.setText(product.title);
        JDImageUtils.displayImage(product.img, this.imageView, new JDDisplayImageOptions().setPlaceholder(19));
        this.descView.setText(product.desc);

        priceView.setText(WorthBuyUtils.getPriceText(context, product.price, true));
        originalPriceView.setText(WorthBuyUtils.getPriceText(context, product.opPrice, false));

        //plus价格
        plusPriceText = WorthBuyUtils.getPriceText(context, product.plusPrice, false);
        // A plus price takes precedence and hides the original price; without one, the original
        // price shows only when opPrice is non-empty.
        if (TextUtils.isEmpty(plusPriceText)) {
            plusPriceView.setVisibility(View.GONE);
            originalPriceView.setVisibility(TextUtils.isEmpty(product.opPrice) ? View.GONE : View.VISIBLE);
        } else {
            plusPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setVisibility(View.GONE);
            plusPriceView.setText(plusPriceText);
        }
        //价格放不下时隐藏原价
        final int opPrice = WorthBuyUtils.measureTextWidth(originalPriceView);
        final int price = WorthBuyUtils.measureTextWidth(priceView);
        ViewTreeObserver vto = buyView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener( new  ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                measuredWidth = buyView.getMeasuredWidth();
                // For example, a 200px price and a 150px original price total 350px. With
                // dip2px(310) at 930px and a 240px button, the limit is 690px, so the original
                // price stays. This check only ever hides the view, never shows it.
                if ((opPrice + price) > (DPIUtil.dip2px(310) - measuredWidth)) {
                    originalPriceView.setVisibility(View.GONE);
                }
                // Removing itself limits the check to one run per bind; each bind registers a
                // fresh listener.
                buyView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        if (product.decisionInfos!=null&&product.decisionInfos.length>0){
            //设置标签组
            layoutParams.topMargin = DPIUtil.dip2px(7);
            tagGroup.setVisibility(View.VISIBLE);
            // At most three tags are passed: five entries give the first three, and two entries
            // give both.
            if (product.decisionInfos.length<=3){
                tagGroup.setTags(product.decisionInfos);
            }else {
                tagGroup.setTags(new String[]{product.decisionInfos[0],product.decisionInfos[1],product.decisionInfos[2]});
            }
        }else {
            tagGroup.setVisibility(View.GONE);
            layoutParams.topMargin = DPIUtil.dip2px(15);
        }
    }
    @Override
    public void onClick(View v) {
        // Only the image and the buy button are registered, so one of these tags is always set
        // before the listener call.
        if (v==imageView){
            v.setTag("img");
        }else if (v==buyView){
            v.setTag("buy");
        }
        if (clickListener!=null){
            clickListener.onItemClick(v,product);
        }
    }

}
