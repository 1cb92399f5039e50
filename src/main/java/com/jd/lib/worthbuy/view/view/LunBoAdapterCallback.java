/*
 * Adapts the carousel adapter's click callback to WorthbuyGoodsLunBoView.
 */
package com.jd.lib.worthbuy.view.view;

import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.view.adapter.LunBoPagerAdapter;

/**
 * Passes a tapped carousel page to its view.
 */
final class LunBoAdapterCallback implements LunBoPagerAdapter.OnBannerClickListener {
    final WorthbuyGoodsLunBoView view;

    LunBoAdapterCallback(WorthbuyGoodsLunBoView view) {
        this.view = view;
    }

    @Override
    public final void onBannerClick(int position, BannerEntity.Content content) {
        // Position and content are passed through unchanged.
        view.onBannerClick(position, content);
    }
}
