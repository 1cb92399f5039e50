/*
 * Click handler for the column list footer that repeats the request for the presenter's current
 * page.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.jd.lib.worthbuy.presenter.ColumnListPresenter;

/**
 * Footer retry of the column list: asks again for the page that failed.
 */
final class ColumnListFooterListener implements View.OnClickListener {
    final WorthbuyColumnListActivity activity;

    ColumnListFooterListener(WorthbuyColumnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ColumnListPresenter presenter = (ColumnListPresenter) activity.getPresenter();
        // The page number is taken from the presenter at click time and sent as a string, so the
        // retry asks for the page the counter stands on.
        presenter.loadPage(activity, String.valueOf(presenter.getCurrentPage()), false);
    }
}
