package com.jd.lib.worthbuy.view.holder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.PopItem;
import com.jd.lib.worthbuy.view.view.BitmapSpan;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * Shows a product card with an image, a title (with a logo before it when jdSelection is set) and
 * prices, and records each product's skuId once with ExposureManager. Taps go through
 * ExposureKeysClickListener to the public listener, along with the product bound last.
 */
public final class ExposureKeys extends RecyclerView.ViewHolder {
    public ArticleProductCardHolder.OnItemClickListener listener;

    /**
     * The key is ArticleProductCardHolder's simple name, not this class's own.
     */
    public static final String TAG = ArticleProductCardHolder.class.getSimpleName();

    public TextView title;
    public SimpleDraweeView image;
    public TextView price;
    public TextView originalPrice;
    public TextView plusPrice;

    /**
     * Package-private for the click listener; it is null until the first bind.
     */
    PopItem product;

    public ExposureKeys(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.product_img);
        title = itemView.findViewById(R.id.product_title);
        price = itemView.findViewById(R.id.price);
        originalPrice = itemView.findViewById(R.id.huaxian_price);
        plusPrice = itemView.findViewById(R.id.plus_price);

        itemView.setOnClickListener(new ExposureKeysClickListener(this));
    }

    public final void bind(PopItem product) {
        JDImageUtils.displayImage(product.img, image);
        this.product = product;
        if (TextUtils.isEmpty(product.opPrice)) {
            originalPrice.setVisibility(View.GONE);
        } else {
            String text = WorthBuyUtils.getPriceText(originalPrice.getContext(), product.opPrice, false);
            originalPrice.setText(text);
            // setFlags replaces every paint flag, including anti-aliasing, which is why
            // anti-aliasing is switched back on next.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.getPaint().setAntiAlias(true);
            originalPrice.setVisibility(View.VISIBLE);
            FontsUtil.changeTextFont(originalPrice, 4098);
        }
        price.setText(WorthBuyUtils.getPriceText(itemView.getContext(), product.price, true));
        FontsUtil.changeTextFont(price);
        FontsUtil.changeTextFont(plusPrice);
        // A plus price hides the original price even when one was set. For example, opPrice "99"
        // with plusPrice "89" shows only the plus price next to the main price.
        if (!TextUtils.isEmpty(product.plusPrice)) {
            plusPrice.setText(WorthBuyUtils.getPriceText(itemView.getContext(), product.plusPrice, false));
            plusPrice.setVisibility(View.VISIBLE);
            originalPrice.setVisibility(View.GONE);
        } else {
            plusPrice.setVisibility(View.GONE);
        }
        if (product.jdSelection) {
            StringBuilder sb = new StringBuilder();
            // The two leading spaces leave room for the logo: the span below replaces the first
            // space, and the second one separates the logo from the title.
            sb.append("  ").append(product.title);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.toString());
            BitmapSpan bitmapSpan = new BitmapSpan(itemView.getContext(), R.drawable.jingdong_jingxuan_logo);
            spannableStringBuilder.setSpan(bitmapSpan, 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableStringBuilder);
        } else {
            title.setText(product.title);
        }

        String skuId = product.skuId;
        // The isAdded flag lives on the product, so scrolling back to it records nothing more.
        if (!product.isAdded) {
            ExposureManager.getInstance().addValue(TAG, skuId);
            product.isAdded = true;
        }

    }
}
