/*
 * Adapts the banner pager's click callback to AlbumExclusiveCustomizationView, handing the tapped
 * content unchanged to onItemClicked.
 */
package com.jd.lib.worthbuy.view.view;

import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.view.adapter.BannerPagerAdapter;

/**
 * Passes a tapped customization page to its view.
 */
final class AdapterItemListener implements BannerPagerAdapter.OnBannerClickListener {
    /**
     * Every tap calls back into this one view.
     */
    final AlbumExclusiveCustomizationView view;

    AdapterItemListener(AlbumExclusiveCustomizationView view) {
        this.view = view;
    }

    @Override
    public final void onBannerClick(BannerEntity.Content content) {
        view.onItemClicked(content);
    }
}
