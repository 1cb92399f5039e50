/*
 * Handles the retry button on the list activity's error page. It hides the error layout, shows the
 * pager and tab bar again, and reloads through HeaderPresenter.loadData with true as the second
 * argument.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.jd.lib.worthbuy.presenter.HeaderPresenter;

/**
 * 空页面重试按钮点击监听
 */
final class RetryClickListener implements View.OnClickListener {

    final WorthbuyListActivity activity;

    RetryClickListener(WorthbuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The views are switched back before loading, so results land in visible views.
        activity.unusualLayout.setVisibility(View.GONE);
        activity.viewPager.setVisibility(View.VISIBLE);
        activity.tabBar.setVisibility(View.VISIBLE);
        ((HeaderPresenter) activity.getPresenter()).loadData(activity, true);
    }
}
