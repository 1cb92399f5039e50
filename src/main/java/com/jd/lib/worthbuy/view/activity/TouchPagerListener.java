/*
 * Treats a fast enough swipe on the pager as a user tab change. It clears the banner-jump flag and
 * the back-to-first-tab state, just as a tab tap does.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.view.view.TouchViewPager;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 触摸滑动监听
 */
final class TouchPagerListener implements TouchViewPager.OnSwipeListener {

    final WorthbuyListActivity activity;

    TouchPagerListener(WorthbuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipe(float xVelocity, float yVelocity) {
        // A horizontal velocity of at least 60% of the screen width counts, as does any vertical
        // speed above the pager's minimum. On a 1080-pixel screen the horizontal threshold is 648.
        if (xVelocity >= DPIUtil.getWidth() * 0.6F || Math.abs(yVelocity) > activity.viewPager.minVelocity) {
            // No change is made on the last tab, where a swipe does not switch pages.
            if (activity.currentTab != activity.tabs.size() - 1) {// 右滑到最后一屏不响应（不切换）
                activity.bannerJumping = false;
                WorthbuyListActivity.clearBackToFirstTab(activity);
            }
        }
    }
}
