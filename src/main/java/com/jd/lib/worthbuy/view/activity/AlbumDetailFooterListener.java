/*
 * Answers footer actions on the album detail page. Load-more does nothing, and retry asks the
 * activity's presenter, cast to AlbumDetail2GPresenter, to load data again with false as its flag.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.AlbumDetail2GPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class AlbumDetailFooterListener implements WorthbuyFooterView.FooterActionListener {
    final AlbumDetailActivity activity;

    AlbumDetailFooterListener(AlbumDetailActivity albumDetailActivity) {
        this.activity = albumDetailActivity;
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRetry() {
        ((AlbumDetail2GPresenter) this.activity.getPresenter()).loadData(this.activity, false);
    }
}
