/*
 * Tracks scrolling of the promotion goods grid. It keeps a running scroll offset that drives the
 * title and status bar, records first visible and deepest positions, and asks the activity to load
 * more while the footer allows it.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

final class WorthbuyPromotionScrollListener extends RecyclerView.OnScrollListener {
    final WorthbuyPromotionGoodsListActivity activity;

    WorthbuyPromotionScrollListener(WorthbuyPromotionGoodsListActivity worthbuyPromotionGoodsListActivity) {
        this.activity = worthbuyPromotionGoodsListActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Once the grid rests at the very top, the summed offset is forced back to 0, so drift in
        // the summed dy values cannot leave the title in its scrolled state.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
            this.activity.scrollOffset = 0;
            this.activity.updateTitleByScroll(this.activity.scrollOffset);
            UnStatusBarTintUtil.setStatusBarDarkMode(this.activity.activity);
            this.activity.titleView.setTitleText("");
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.activity.scrollOffset = this.activity.scrollOffset + dy;
        // Position tracking and loading run only while the footer state is neither 1 nor 3 and the
        // activity is not finishing. The scroll offset above is summed in every case.
        if (this.activity.footerView.getState() != 1
            && this.activity.footerView.getState() != 3
            && !this.activity.activity.isFinishing()) {
            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(this.activity.lastVisiblePositions);
            // lastVisiblePositions serves as the buffer for both span queries, so the first
            // query's values are read before the second query overwrites them.
            this.activity.firstVisiblePosition = WorthbuyPromotionGoodsListActivity.maxValue(this.activity.lastVisiblePositions);
            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPositions(this.activity.lastVisiblePositions);
            int lastPosition = WorthbuyPromotionGoodsListActivity.maxValue(this.activity.lastVisiblePositions);
            int depth = this.activity.depth;
            // depth keeps the deepest fully visible position seen so far. A depth of 20 with a new
            // last position of 14 stays 20.
            if (lastPosition > depth) {
                depth = lastPosition;
            }
            this.activity.depth = depth;
            this.activity.updateTitleByScroll(this.activity.scrollOffset);
            this.activity.loadMoreIfNeeded(dy);
        }
    }
}
