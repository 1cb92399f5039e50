/*
 * Forwards a tap on a round-cornered carousel page, with its position and content, to the owning
 * view's onItemClick, which opens the item's jump and reports the click.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews;

import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.view.view.lunBoViews.banneradapter.BaseBannerAdapter;

/**
 * Passes a tapped carousel page to its view.
 */
final class RoundConnerItemClickListener implements BaseBannerAdapter.OnItemClickListener<BannerEntity.Content> {
    final WorthbuyGoodsRoundConnerLunBoView view;

    RoundConnerItemClickListener(WorthbuyGoodsRoundConnerLunBoView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(int position, BannerEntity.Content item) {
        view.onItemClick(position, item);
    }
}
