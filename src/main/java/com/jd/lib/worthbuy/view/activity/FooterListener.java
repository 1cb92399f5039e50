/*
 * Forwards footer taps on the like list to the fragment's presenter, cast to TitleLogoPresenter:
 * retry calls loadMoreData, the same call a pull-to-refresh makes, and load-more calls
 * refreshData, the same call the scroll listener makes near the list end.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.TitleLogoPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

/**
 * 页脚按钮点击监听
 */
final class FooterListener implements WorthbuyFooterView.FooterActionListener {
    final LikeListFragment fragment;

    FooterListener(LikeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        ((TitleLogoPresenter) fragment.getPresenter()).loadMoreData();
    }

    @Override
    public void onLoadMore() {
        ((TitleLogoPresenter) fragment.getPresenter()).refreshData();
    }
}
