/*
 * Handles the two footer actions of a list tab; both first put the footer into state 0.
 */
package com.jd.lib.worthbuy.view.activity;

import com.weltetia.common.BaseActivity;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

/**
 * Footer of a list tab: "load more" (shown after a failed page) asks for that page again (the
 * counter already stands on it), "retry" reloads page 1.
 */
final class FooterClickListener implements WorthbuyFooterView.FooterActionListener {
    final WorthbuyListFragment fragment;

    FooterClickListener(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.footerView.setState(0);
        // The page passed is the data manager's page counter as it stands now, and this call does
        // not change the counter.
        fragment.getDataManager().requestPage((BaseActivity) fragment.getActivity(), fragment.getObservable(),
                fragment.getDataManager().getPage().getPage(), false, false);
    }

    @Override
    public void onRetry() {
        fragment.footerView.setState(0);
        // Unlike onLoadMore, this reloads through the fragment's onPullToNext.
        fragment.onPullToNext();
    }
}
