/*
 * Forwards footer actions on the tag page to the activity's TitleLogoPresenter. Load-more calls
 * refreshData, which the tag scroll listener also calls near the list's end, and retry calls
 * loadMoreData.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.TitleLogoPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class WorthbuyTagFooterListener implements WorthbuyFooterView.FooterActionListener {
    final WorthbuyTagActivity activity;

    WorthbuyTagFooterListener(WorthbuyTagActivity worthbuyTagActivity) {
        this.activity = worthbuyTagActivity;
    }

    @Override
    public final void onLoadMore() {
        ((TitleLogoPresenter) this.activity.getPresenter()).refreshData();
    }

    @Override
    public final void onRetry() {
        ((TitleLogoPresenter) this.activity.getPresenter()).loadMoreData();
    }
}
