/*
 * Footer actions for the author page, forwarded to the activity's AuthorPresenter.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.AuthorPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class AuthorFooterListener implements WorthbuyFooterView.FooterActionListener {
    final WorthbuyAuthorActivity activity;

    AuthorFooterListener(WorthbuyAuthorActivity activity) {
        this.activity = activity;
    }

    /**
     * With an author already loaded, retry asks for more data; before that, it calls loadPage
     * again with false and the authorId.
     */
    @Override
    public final void onRetry() {
        // 重试
        if (activity.author != null) {
            ((AuthorPresenter) activity.getPresenter()).loadMoreData();
        } else {
            ((AuthorPresenter) activity.getPresenter()).loadPage(activity, false, activity.authorId);
        }

    }

    /**
     * Load more goes to refreshData.
     */
    @Override
    public final void onLoadMore() {
        // 加载更多
        ((AuthorPresenter) activity.getPresenter()).refreshData();
    }
}
