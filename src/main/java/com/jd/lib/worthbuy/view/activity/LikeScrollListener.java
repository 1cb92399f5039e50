/*
 * Scroll listener for the like list that does two things on each scroll. It shows the snap-to-top
 * button once the last visible position reaches 8 and hides it below that. It requests the next
 * page through refreshData only on a downward scroll (dy > 0). That also needs a footer state
 * other than 1 or 3, and a last visible position at or past item count minus 4. For example, with
 * 20 items, paging starts once position 16 is on screen.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.presenter.LogoPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class LikeScrollListener extends RecyclerView.OnScrollListener {
    final WorthbuyLikeFragment fragment;

    LikeScrollListener(WorthbuyLikeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The button is only toggled once the list has a layout manager and an adapter and the
        // fragment has found the button view.
        if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null && this.fragment.snapToTop != null) {
            int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // Positions are zero-based, so 8 means the ninth item is at least partly visible.
            if (lastVisible >= 8) {
                this.fragment.snapToTop.setVisibility(View.VISIBLE);
            } else {
                this.fragment.snapToTop.setVisibility(View.GONE);
            }
        }

        // Load the next page when scrolling down near the end of the list
        if (this.fragment.footerView != null && this.fragment.footerView instanceof WorthbuyFooterView && this.fragment.footerView.getState() != 1 && this.fragment.footerView.getState() != 3 && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 4 && dy > 0) {
            ((LogoPresenter) this.fragment.getPresenter()).refreshData();
        }

    }
}
