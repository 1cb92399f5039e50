/*
 * Handles a pull-to-refresh on the like list. It resets the paging cursor, asks the presenter to
 * reload, and schedules the end of the animation.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.worthbuy.presenter.TitleLogoPresenter;

/**
 * 下拉刷新监听
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final LikeListFragment fragment;

    RefreshListener(LikeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The cursor goes back to -1, the fragment's starting value, and is pushed to the model
        // before loadMoreData so the request starts from the first page.
        fragment.offset  = "-1";
        fragment.updateOffset();

        ((TitleLogoPresenter) fragment.getPresenter()).loadMoreData();

        // Fallback of 10000 ms; each pull posts another runnable.
        fragment.handler.postDelayed(new RefreshCompleteRunnable(this), 10000);
    }
}
