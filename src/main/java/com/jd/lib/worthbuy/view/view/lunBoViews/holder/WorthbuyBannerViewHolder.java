/*
 * Recycler view holder whose item view is itself the round-corner goods carousel; bind hands the
 * whole banner entity to that view.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.model.entity.WorthbuyBannerEntity;
import com.jd.lib.worthbuy.view.view.lunBoViews.WorthbuyGoodsRoundConnerLunBoView;

public final class WorthbuyBannerViewHolder extends RecyclerView.ViewHolder {

    private WorthbuyGoodsRoundConnerLunBoView carouselView;

    public WorthbuyBannerViewHolder(View v) {
        super(v);
        // The cast fails with ClassCastException unless the item view is that carousel.
        carouselView = (WorthbuyGoodsRoundConnerLunBoView) v;
    }

    public final void bind(WorthbuyBannerEntity bannerList) {
        carouselView.setData(bannerList);
    }
}
