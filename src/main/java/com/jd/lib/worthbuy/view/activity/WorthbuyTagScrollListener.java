/*
 * Drives load-more, the back-to-top button and the title mode of the tag page list as it scrolls,
 * all through the activity and its presenter.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jd.lib.worthbuy.presenter.TitleLogoPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class WorthbuyTagScrollListener extends RecyclerView.OnScrollListener {
    final WorthbuyTagActivity activity;

    WorthbuyTagScrollListener(WorthbuyTagActivity worthbuyTagActivity) {
        this.activity = worthbuyTagActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // All work is skipped unless a WorthbuyFooterView footer exists and its state is neither 1
        // nor 3.
        if (this.activity.footerView != null && (this.activity.footerView instanceof WorthbuyFooterView) && this.activity.footerView.getState() != 1 && this.activity.footerView.getState() != 3) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Loading starts on a downward scroll once the last visible position is within four of
            // the end. With 30 items, position 26 qualifies.
            if (findLastVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 4 && dy > 0)
                ((TitleLogoPresenter) this.activity.getPresenter()).refreshData();
            this.activity.updateSnapToTop(recyclerView);
            // Title mode 1 applies once the first visible position passes bannerFlag, and mode 0
            // applies otherwise.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > this.activity.bannerFlag) {
                this.activity.switchTitleMode(1);
            } else {
                this.activity.switchTitleMode(0);
            }
        }
    }
}
