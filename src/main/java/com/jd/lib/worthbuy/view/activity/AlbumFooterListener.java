/*
 * Routes footer taps on the album detail screen to its presenter: a retry reloads data through
 * loadData with false as the second argument, and a load-more tap does nothing.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.AlbumDetail2GPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

/**
 * 页脚按钮点击监听
 */
final class AlbumFooterListener implements WorthbuyFooterView.FooterActionListener {
    final AlbumDetail2GActivity activity;

    AlbumFooterListener(AlbumDetail2GActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        ((AlbumDetail2GPresenter)activity.getPresenter()).loadData(activity, false);
    }

    @Override
    public void onLoadMore() {

    }
}
