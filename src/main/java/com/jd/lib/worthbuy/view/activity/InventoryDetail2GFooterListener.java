/*
 * Footer callbacks for the 2G inventory detail page: a retry reloads through the page's
 * AlbumDetailPresenter with false, and a load-more request is ignored.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.AlbumDetailPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class InventoryDetail2GFooterListener implements WorthbuyFooterView.FooterActionListener {

    final InventoryDetail2GActivity activity;

    InventoryDetail2GFooterListener(InventoryDetail2GActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        ((AlbumDetailPresenter)this.activity.getPresenter()).loadData(this.activity, false);
    }

    @Override
    public final void onLoadMore() {
    }
}
