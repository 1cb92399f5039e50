/*
 * Clears the banner-jump flag and the back-to-first-tab state when a tab other than the current
 * one is tapped, so the coming page change reports a tab-change event.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.view.view.PagerSlidingTabStrip;

/**
 * 页签点击监听
 */
final class TabClickListener implements PagerSlidingTabStrip.OnTabClickListener {

    final WorthbuyListActivity activity;

    TabClickListener(WorthbuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int index) {
        // Tapping the tab already shown leaves both values untouched.
        if (index != activity.currentTab) {// 进行切换才置为false
            activity.bannerJumping = false;
            WorthbuyListActivity.clearBackToFirstTab(activity);
        }
    }
}
