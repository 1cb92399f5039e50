/*
 * Binds a ranked product row. It shows a one-based rank number, the image, title, description,
 * prices, an optional selection logo and corner mark, a buy button and up to three decision tags.
 * Each bind also adds the product's SKU to a shared exposed-id collection. After the next layout
 * pass, a one-shot listener hides the original price when the price texts don't fit beside the buy
 * button. Taps on the whole item, the image or the buy button reach the ItemClickListener declared
 * here, which ProductViewHolder2 also uses.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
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
 * Pick product holder
 *
 */
public final class RankedProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;
    public SimpleDraweeView imageView;
    /**
     * 京东精选
     */
    private ImageView logoView;
    /**
     * 序号
     */
    public TextView sequenceView;
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 副标题
     */
    public TextView descView;
    /**
     * 价格
     */
    public TextView priceView;
    /**
     * 角标图
     */
    public SimpleDraweeView markView;
    /**
     * 去购买
     */
    public TextView buyView;
    /**
     * 标签组
     */
    private TagGroup tagGroup;
    /**
     * 父视图
     */
    private LinearLayout contentLayout;
    /**
     * 原价
     */
    public TextView originalPriceView;

    private ItemClickListener clickListener;
    public DetailsProductEntity product;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Written by the layout listener with the buy button's measured width just before the fit
     * check.
     */
    int measuredWidth = 0;
    //plus价格
    public TextView plusPriceView;
    private String plusPriceText;

    public RankedProductViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = itemView.findViewById(R.id.iv_product);
        logoView = itemView.findViewById(R.id.jd_jingxuan_logo);
        sequenceView = itemView.findViewById(R.id.tv_sequence);
        titleView = itemView.findViewById(R.id.tv_title);
        descView = itemView.findViewById(R.id.tv_desc);
        priceView = itemView.findViewById(R.id.tv_price);
        markView = itemView.findViewById(R.id.img_mark);
        buyView = itemView.findViewById(R.id.tv_buy);
        contentLayout = itemView.findViewById(R.id.linearLayout);
        tagGroup = itemView.findViewById(R.id.interests_taggroup);
        originalPriceView = itemView.findViewById(R.id.tv_original_price);
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has to be
        // turned back on after it.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceView.getPaint().setAntiAlias(true);
        plusPriceView = itemView.findViewById(R.id.tv_plus_price);
        // The whole item, the image and the buy button all report to the same onClick, which tells
        // them apart by view identity.
        itemView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        buyView.setOnClickListener(this);
        FontsUtil.changeTextFont(sequenceView);
        FontsUtil.changeTextFont(priceView);
        FontsUtil.changeTextFont(originalPriceView);
        // The plus price gets a font call with the extra argument 4099, unlike the sequence and
        // other price views.
        FontsUtil.changeTextFont(plusPriceView,4099);
        // Held so bind can switch the content block's top margin between the tagged and untagged
        // layouts.
        layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void bind(DetailsProductEntity product) {
        this.product = product;
        // On every bind, the SKU followed by "_" is added to the shared collection, so SKU 100
        // adds "100_".
        ExposedProductIds.exposedIds.add(product.sku + "_");
        // The entity's sequence is zero-based and is shown one-based: 0 displays as "1" and 9 as
        // "10".
        sequenceView.setText(String.valueOf(product.sequence + 1));
        titleView.setText(product.title);
        JDImageUtils.displayImage(product.img, this.imageView, new JDDisplayImageOptions().setPlaceholder(19));
        this.descView.setText(product.desc);

        priceView.setText(WorthBuyUtils.getPriceText(context, product.price, true));
        originalPriceView.setText(WorthBuyUtils.getPriceText(context, product.opPrice, false));

        //plus价格
        plusPriceText = WorthBuyUtils.getPriceText(context, product.plusPrice, false);
        // A plus price hides the original price; without one, the original price shows only when
        // opPrice is non-empty.
        if (TextUtils.isEmpty(plusPriceText)) {
            plusPriceView.setVisibility(View.GONE);
            originalPriceView.setVisibility(TextUtils.isEmpty(product.opPrice) ? View.GONE : View.VISIBLE);
        } else {
            plusPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setVisibility(View.GONE);
            plusPriceView.setText(plusPriceText);
        }
        //京东精选标签
        logoView.setVisibility(product.jdSelection ? View.VISIBLE : View.GONE);
        // The corner mark is loaded and shown only when its URL is non-empty; otherwise the view
        // is hidden.
        if (!TextUtils.isEmpty(product.img_mark)) {
            JDImageUtils.displayImage(product.img_mark, markView,
                    new JDDisplayImageOptions().setPlaceholder(18));
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }
        //价格放不下时隐藏原价
        final int opPrice = WorthBuyUtils.measureTextWidth(originalPriceView);
        final int price = WorthBuyUtils.measureTextWidth(priceView);
        ViewTreeObserver vto = buyView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                measuredWidth = buyView.getMeasuredWidth();
                // For example, a 180px price and a 120px original price total 300px. Against
                // dip2px(310) of 930px minus a 240px button, the limit is 690px, so the original
                // price stays visible.
                if ((opPrice + price) > (DPIUtil.dip2px(310) - measuredWidth)) {
                    originalPriceView.setVisibility(View.GONE);
                }
                // Removing itself limits the check to one run; each bind adds a new listener.
                buyView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        if (product.decisionInfos != null && product.decisionInfos.length > 0) {
            //设置标签组
            layoutParams.topMargin = DPIUtil.dip2px(7);
            tagGroup.setVisibility(View.VISIBLE);
            // Only up to three tags are passed: five entries give the first three, and three or
            // fewer are passed unchanged.
            if (product.decisionInfos.length <= 3) {
                tagGroup.setTags(product.decisionInfos);
            } else {
                tagGroup.setTags(new String[]{
                        product.decisionInfos[0],
                        product.decisionInfos[1],
                        product.decisionInfos[2]});
            }
        } else {
            tagGroup.setVisibility(View.GONE);
            layoutParams.topMargin = DPIUtil.dip2px(15);
        }
    }

    @Override
    public void onClick(View v) {
        // Every view other than the image, including the whole item, is tagged "buy", so the
        // receiver sees only two tag values.
        if (v == imageView) {
            v.setTag("img");
        } else {
            v.setTag("buy");
        }
        if (clickListener != null) {
            clickListener.onItemClick(v, product);
        }
    }

    /**
     * Implemented by the screen that opens product details; it receives the tapped view, whose tag
     * is "img" or "buy", and the bound product.
     */
    public interface ItemClickListener {
        void onItemClick(View view, DetailsProductEntity entity);
    }
}
