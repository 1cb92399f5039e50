/*
 * Listens to the round-cornered carousel's pager and acts only when scrolling comes to rest. It
 * calls onScrollIdle on the view's pager then; page-scrolled and page-selected events are ignored.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews;

import android.support.v4.view.ViewPager;

/**
 * Moves the carousel off an end copy once a swipe settles.
 */
final class RoundConnerPageListener implements ViewPager.OnPageChangeListener {
    final WorthbuyGoodsRoundConnerLunBoView view;

    RoundConnerPageListener(WorthbuyGoodsRoundConnerLunBoView view) {
        this.view = view;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only the idle state triggers the call, so a drag or settle still in progress never
        // causes a jump between pages.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            view.viewPager.onScrollIdle();
        }
    }
}
