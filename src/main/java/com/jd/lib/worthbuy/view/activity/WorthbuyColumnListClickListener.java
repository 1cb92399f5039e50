/*
 * Click handler that hides the column list activity's empty layout, then reloads the presenter's
 * current page, passed as a string, with true.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.jd.lib.worthbuy.presenter.ColumnListPresenter;

final class WorthbuyColumnListClickListener implements View.OnClickListener {
    final WorthbuyColumnListActivity activity;

    WorthbuyColumnListClickListener(WorthbuyColumnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 8 is View.GONE, so the empty layout is hidden before the reload starts.
        this.activity.emptyLayout.setVisibility(8);
        ((ColumnListPresenter)this.activity.getPresenter()).loadPage(this.activity, ((ColumnListPresenter)this.activity.getPresenter()).getCurrentPage() + "", true);
    }
}
