/*
 * Pull-down handler of a list tab. secondFloor is fixed at construction and decides whether the
 * once-a-day hint is recorded.
 */
package com.jd.lib.worthbuy.view.activity;

import com.weltetia.common.BaseActivity;
import android.view.View;

import com.jd.lib.worthbuy.view.library.PullToRefreshBase;
import com.weltetia.common.XView.XView;

/**
 * Pull-down handler of a list tab: a pull reloads page 1 and asks for the update tip; on a tab with
 * a second floor, a release past the second floor shows the floor's web layer instead.
 */
final class ListRefreshListener implements PullToRefreshBase.RefreshListener {
    final WorthbuyListFragment fragment;
    final boolean secondFloor;

    ListRefreshListener(WorthbuyListFragment fragment, boolean secondFloor) {
        this.fragment = fragment;
        this.secondFloor = secondFloor;
    }

    @Override
    public void onRefresh() {
        // The counter is reset before the request, so later pages count on from 1.
        fragment.getDataManager().getPage().setPage(1);
        fragment.getDataManager().requestPage((BaseActivity) fragment.getActivity(), fragment.getObservable(), 1, true, true);
        // The second-floor hint is shown once a day; the pull marks today as seen.
        if (secondFloor && fragment.shouldShowTwoFloorTip()) {
            fragment.saveVisitDay();
        }
    }

    @Override
    public void onSecondFloor() {
        // The web layer is shown only when the helper has one. The refresh is finished either way,
        // so the header does not stay open.
        XView xView = fragment.pullStateHelper.getXView();
        if (xView != null) {
            xView.setVisibility(View.VISIBLE);
        }
        fragment.finishRefresh();
    }
}
