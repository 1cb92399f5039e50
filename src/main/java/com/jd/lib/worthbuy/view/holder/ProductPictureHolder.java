/*
 * Uses iv_img_mark as the base holder's mark view and adds a row of lightspot texts that is
 * rebuilt on each bind. Only the picture frame fl_img is clickable; a tap calls
 * ProductPictureCallback with the bound product.
 */
package com.jd.lib.worthbuy.view.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 清单详情（2G 样式）的商品大图条目：大图、角标、亮点、标题和价格；点击图片打开商品。
 */
public final class ProductPictureHolder extends BaseDetailsProductHolder implements View.OnClickListener {
    private View pictureLayout;
    private LinearLayout lightspotsLayout;
    private ProductPictureCallback callback;

    public ProductPictureHolder(View itemView) {
        super(itemView, R.id.iv_img_mark);
        pictureLayout = itemView.findViewById(R.id.fl_img);
        lightspotsLayout = itemView.findViewById(R.id.lightspots_container);
        pictureLayout.setOnClickListener(this);
    }

    public void setCallback(ProductPictureCallback callback) {
        this.callback = callback;
    }

    /**
     * Binds the shared views, then rebuilds the lightspots row, one text per spot.
     */
    @Override
    public void bind(DetailsProductEntity product) {
        // The base bind runs first, so product is set and the exposure recorded before the spots
        // are built.
        super.bind(product);
        // Clearing first drops a recycled row's old spots.
        lightspotsLayout.removeAllViews();
        if (product.lightspots != null) {
            for (String spot : product.lightspots) {
                // Null or empty spots get no view.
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
                // Every spot, the last one included, gets a 6dp right margin converted to pixels.
                params.rightMargin = DPIUtil.dip2px(6);
                lightspotsLayout.addView(spotView, params);
            }
        }
        // The row shows only when a spot was added. A null list or ["", ""] hides it, while ["",
        // "x"] gives one text and shows it.
        lightspotsLayout.setVisibility(lightspotsLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind, or with no callback set, are ignored.
        if (callback != null && product != null) {
            callback.onPictureClick(product);
        }
    }

    public interface ProductPictureCallback {
        void onPictureClick(DetailsProductEntity entity);
    }
}
