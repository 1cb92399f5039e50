/*
 * Ends the like list's pull-to-refresh animation when run. RefreshListener posts it with a
 * ten-second delay, so the spinner stops even if hideEmpty is never called.
 */
package com.jd.lib.worthbuy.view.activity;

/**
 * 刷新完成
 */
final class RefreshCompleteRunnable implements Runnable {

    final RefreshListener listener;

    RefreshCompleteRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.pullToRefresh.onRefreshComplete();
    }
}
