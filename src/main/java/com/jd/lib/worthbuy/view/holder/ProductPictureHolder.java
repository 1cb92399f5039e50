package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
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

/**
 * 清单详情（2G 样式）的商品大图条目：大图、角标、亮点、标题和价格；点击图片打开商品。
 */
public final class ProductPictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;
    private View pictureLayout;
    private SimpleDraweeView imageView;
    private SimpleDraweeView markView;
    private View logoView;
    private LinearLayout lightspotsLayout;
    private TextView titleView;
    private TextView descView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView plusPriceView;
    private ProductPictureCallback callback;
    DetailsProductEntity product;

    public ProductPictureHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        pictureLayout = itemView.findViewById(R.id.fl_img);
        imageView = itemView.findViewById(R.id.iv_product);
        markView = itemView.findViewById(R.id.iv_img_mark);
        logoView = itemView.findViewById(R.id.jd_jingxuan_logo);
        lightspotsLayout = itemView.findViewById(R.id.lightspots_container);
        titleView = itemView.findViewById(R.id.tv_title);
        descView = itemView.findViewById(R.id.tv_desc);
        priceView = itemView.findViewById(R.id.tv_price);
        originalPriceView = itemView.findViewById(R.id.tv_original_price);
        plusPriceView = itemView.findViewById(R.id.tv_plus_price);
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceView.getPaint().setAntiAlias(true);
        FontsUtil.changeTextFont(priceView);
        FontsUtil.changeTextFont(originalPriceView, 4098);
        FontsUtil.changeTextFont(plusPriceView, 4099);
        pictureLayout.setOnClickListener(this);
    }

    public void setCallback(ProductPictureCallback callback) {
        this.callback = callback;
    }

    /**
     * Every view is set on each bind; the lightspots row is rebuilt, one text per spot. The
     * product is recorded once in ExposedProductIds.
     */
    public void bind(DetailsProductEntity product) {
        this.product = product;
        JDImageUtils.displayImage(product.img, imageView, new JDDisplayImageOptions().setPlaceholder(19));
        if (TextUtils.isEmpty(product.img_mark)) {
            markView.setVisibility(View.GONE);
        } else {
            JDImageUtils.displayImage(product.img_mark, markView, new JDDisplayImageOptions().setPlaceholder(18));
            markView.setVisibility(View.VISIBLE);
        }
        logoView.setVisibility(product.jdSelection ? View.VISIBLE : View.GONE);
        titleView.setText(product.title);
        descView.setText(product.desc);
        descView.setVisibility(TextUtils.isEmpty(product.desc) ? View.GONE : View.VISIBLE);

        lightspotsLayout.removeAllViews();
        if (product.lightspots != null) {
            for (String spot : product.lightspots) {
                if (TextUtils.isEmpty(spot)) {
                    continue;
                }
                TextView spotView = new TextView(context);
                spotView.setText(spot);
                spotView.setTextColor(Color.parseColor("#F23030"));
                spotView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                spotView.setSingleLine(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DPIUtil.dip2px(6);
                lightspotsLayout.addView(spotView, params);
            }
        }
        lightspotsLayout.setVisibility(lightspotsLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        priceView.setText(WorthBuyUtils.getPriceText(context, product.price, true));
        // A plus price takes the place of the original price.
        String plusPrice = WorthBuyUtils.getPriceText(context, product.plusPrice, false);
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
        ExposedProductIds.exposedIds.add(product.sku + "_");
    }

    @Override
    public void onClick(View v) {
        if (callback != null && product != null) {
            callback.onPictureClick(product);
        }
    }

    public interface ProductPictureCallback {
        void onPictureClick(DetailsProductEntity entity);
    }
}
