/*
 * Watches the like list's scrolling to show the scroll-to-top button once the user is deep in the
 * list. It also asks the presenter for the next page when the user scrolls down near the end.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.presenter.TitleLogoPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

/**
 * 列表滑动监听
 */
final class ListScrollListener extends RecyclerView.OnScrollListener {

    final LikeListFragment fragment;

    ListScrollListener(LikeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The button appears once the last visible position reaches 8 (the ninth row) and hides
        // again above that.
        if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null && fragment.snapToTopButton != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            if (lastVisibleItem >= 8) {
                fragment.snapToTopButton.setVisibility(View.VISIBLE);
            } else {
                fragment.snapToTopButton.setVisibility(View.GONE);
            }
        }

        // Footer states 1 and 3 suppress paging. Any other state allows it.
        if (fragment.footerView != null && fragment.footerView instanceof WorthbuyFooterView && fragment.footerView.getState() != 1 && fragment.footerView.getState() != 3) {
            // Relies on the LinearLayoutManager set in onCreateViews.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // With 20 items, a downward scroll showing position 16 or later triggers refreshData.
            // This repeats on every such scroll event until the footer enters state 1 or 3.
            if (lastVisibleItem >= recyclerView.getAdapter().getItemCount() - 4 && dy > 0) {
                ((TitleLogoPresenter) fragment.getPresenter()).refreshData();
            }
        }

    }

}
