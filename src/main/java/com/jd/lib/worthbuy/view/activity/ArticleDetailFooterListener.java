/*
 * Footer callbacks for the article detail page: a retry reloads the article through the page's
 * presenter with false, and a load-more request is ignored.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.SimpleWorthbuyPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class ArticleDetailFooterListener implements WorthbuyFooterView.FooterActionListener {

    final ArticleDetailActivity activity;

    ArticleDetailFooterListener(final ArticleDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast requires the activity to use a SimpleWorthbuyPresenter.
     */
    @Override
    public final void onRetry() {
        ((SimpleWorthbuyPresenter)this.activity.getPresenter()).loadData(this.activity, false);
    }

    @Override
    public final void onLoadMore() {
    }
}
