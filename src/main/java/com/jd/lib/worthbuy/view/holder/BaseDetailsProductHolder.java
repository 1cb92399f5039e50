/*
 * Looks up the shared product views once in the constructor, striking through the original price
 * and giving the price views custom fonts. bind fills them from a DetailsProductEntity. The main
 * price is always shown, while a plus price, when present, replaces the original price. Each bind
 * also records the product in the shared ExposedProductIds set and keeps the entity in product for
 * the subclasses' click handlers.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 清单详情的商品条目共用部分：图片、角标、精选标识、标题、描述和价格。The layouts name the mark
 * view differently, so each holder passes its id.
 */
abstract class BaseDetailsProductHolder extends RecyclerView.ViewHolder {
    /**
     * The item view's context, used for the price texts and by subclasses to build extra views.
     */
    Context context;
    private SimpleDraweeView imageView;
    private SimpleDraweeView markView;
    private View logoView;
    private TextView titleView;
    private TextView descView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView plusPriceView;
    /**
     * Null until the first bind; subclasses check it before reporting a click.
     */
    DetailsProductEntity product;

    BaseDetailsProductHolder(View itemView, int markId) {
        super(itemView);
        context = itemView.getContext();
        imageView = itemView.findViewById(R.id.iv_product);
        markView = itemView.findViewById(markId);
        logoView = itemView.findViewById(R.id.jd_jingxuan_logo);
        titleView = itemView.findViewById(R.id.tv_title);
        descView = itemView.findViewById(R.id.tv_desc);
        priceView = itemView.findViewById(R.id.tv_price);
        originalPriceView = itemView.findViewById(R.id.tv_original_price);
        plusPriceView = itemView.findViewById(R.id.tv_plus_price);
        // setFlags replaces every paint flag with strike-through, which clears anti-aliasing, so
        // the next line turns it back on.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceView.getPaint().setAntiAlias(true);
        FontsUtil.changeTextFont(priceView);
        FontsUtil.changeTextFont(originalPriceView, 4098);
        FontsUtil.changeTextFont(plusPriceView, 4099);
    }

    /**
     * Every view is set on each bind, since a recycled row still shows the previous product. The
     * product is recorded once in ExposedProductIds.
     */
    public void bind(DetailsProductEntity product) {
        this.product = product;
        JDImageUtils.displayImage(product.img, imageView, new JDDisplayImageOptions().setPlaceholder(19));
        titleView.setText(product.title);
        descView.setText(product.desc);
        descView.setVisibility(TextUtils.isEmpty(product.desc) ? View.GONE : View.VISIBLE);
        logoView.setVisibility(product.jdSelection ? View.VISIBLE : View.GONE);
        // With no mark the view is only hidden and keeps whatever image it last loaded.
        if (TextUtils.isEmpty(product.img_mark)) {
            markView.setVisibility(View.GONE);
        } else {
            JDImageUtils.displayImage(product.img_mark, markView, new JDDisplayImageOptions().setPlaceholder(18));
            markView.setVisibility(View.VISIBLE);
        }
        priceView.setText(WorthBuyUtils.getPriceText(context, product.price, true));
        // A plus price takes the place of the original price.
        String plusPrice = WorthBuyUtils.getPriceText(context, product.plusPrice, false);
        // An empty plus price text means there is none. With no plus price, the struck-through
        // original shows if it has text. A plus price hides the original whatever its value.
        if (TextUtils.isEmpty(plusPrice)) {
            plusPriceView.setVisibility(View.GONE);
            String originalPrice = WorthBuyUtils.getPriceText(context, product.opPrice, false);
            originalPriceView.setText(originalPrice);
            originalPriceView.setVisibility(TextUtils.isEmpty(originalPrice) ? View.GONE : View.VISIBLE);
        } else {
            plusPriceView.setText(plusPrice);
            plusPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setVisibility(View.GONE);
        }
        // The set keeps one entry per key, so rebinding the same product adds nothing. For
        // example, sku 123 is stored as "123_".
        ExposedProductIds.exposedIds.add(product.sku + "_");
    }
}
