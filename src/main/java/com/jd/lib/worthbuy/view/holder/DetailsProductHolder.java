/*
 * Uses img_mark as the base holder's mark view and turns a tap anywhere on the row into an
 * OnProductClickListener call with the bound product.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;

/**
 * 清单详情（样式1）的商品条目：图片、角标、标题、描述和价格，整行点击打开商品。
 */
public final class DetailsProductHolder extends BaseDetailsProductHolder implements View.OnClickListener {
    private OnProductClickListener listener;

    public DetailsProductHolder(View itemView) {
        super(itemView, R.id.img_mark);
        itemView.setOnClickListener(this);
    }

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind, or with no listener set, do nothing.
        if (listener != null && product != null) {
            listener.onProductClick(product);
        }
    }

    public interface OnProductClickListener {
        void onProductClick(DetailsProductEntity entity);
    }
}
