/*
 * Delayed task posted by LikeRefreshListener. It stops the fragment's pull-to-refresh indicator,
 * reaching the fragment through the listener.
 */
package com.jd.lib.worthbuy.view.activity;

final class RefreshCompleteTask implements Runnable {
    final LikeRefreshListener listener;

    RefreshCompleteTask(LikeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.fragment.pullToRefresh.onRefreshComplete();
    }
}
