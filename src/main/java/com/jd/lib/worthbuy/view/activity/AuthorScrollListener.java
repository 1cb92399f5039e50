/*
 * Scroll handler for the author page. While a WorthbuyFooterView is in state 1 or 3 it returns at
 * once and skips every later step, video playback included. Otherwise it toggles the snap-to-top
 * button and calls the presenter's refreshData near the list end on a downward scroll. It then
 * plays fitting visible videos, which also happens when footerView is null.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.presenter.AuthorPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class AuthorScrollListener extends RecyclerView.OnScrollListener {
    final WorthbuyAuthorActivity activity;

    AuthorScrollListener(WorthbuyAuthorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.footerView != null && activity.footerView instanceof WorthbuyFooterView) {
            if (((WorthbuyFooterView) activity.footerView).getState() == 1 ||
                    ((WorthbuyFooterView) activity.footerView).getState() == 3) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int pos = layoutManager.findLastVisibleItemPosition();
            int cc = recyclerView.getAdapter().getItemCount();
            // Index 8, the ninth row, or beyond shows the snap-to-top button.
            if (pos >= 8) {
                activity.snapToTopView.setVisibility(View.VISIBLE);
            } else {
                activity.snapToTopView.setVisibility(View.GONE);
            }
            // Example: with 20 items and last visible index 16, 16 >= 20 - 4 holds, so a downward
            // scroll (dy > 0) calls refreshData and an upward one does not.
            if (pos >= cc - 4) {
                if (dy > 0) {
                    ((AuthorPresenter) activity.getPresenter()).refreshData();
                }
            }
        }

        activity.playAppropriateVisibleVideos(recyclerView);
    }
}
