/*
 * Pull listener that hands the distance of each pull step to onFooterPull and the final distance
 * on release to onPullUp. The thresholds are kept in the fragment.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.view.library.PullToRefreshBase;

/**
 * Pull-up at the end of a list tab: the footer text follows the pull, and a release far enough
 * moves on to the next tab.
 */
final class PullListener implements PullToRefreshBase.PullListener {
    final WorthbuyListFragment fragment;

    PullListener(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPull(float pullY) {
        fragment.onFooterPull(pullY);
    }

    @Override
    public void onRelease(float pullY) {
        fragment.onPullUp(pullY);
    }
}
