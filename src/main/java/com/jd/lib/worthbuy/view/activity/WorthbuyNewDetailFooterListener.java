/*
 * Answers footer actions on the new product detail page. Load-more is ignored, while retry asks
 * the activity's BottomLogoPresenter to load data again for the activity with false as the flag.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.BottomLogoPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class WorthbuyNewDetailFooterListener implements WorthbuyFooterView.FooterActionListener {
    final WorthbuyNewProductDetailActivity activity;

    WorthbuyNewDetailFooterListener(WorthbuyNewProductDetailActivity worthbuyNewProductDetailActivity) {
        this.activity = worthbuyNewProductDetailActivity;
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRetry() {
        ((BottomLogoPresenter) activity.getPresenter()).loadData(this.activity, false);
    }
}
