/*
 * Tracks the goods carousel's current page and corrects it once scrolling stops.
 */
package com.jd.lib.worthbuy.view.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps the goods carousel's page number in step and, once a swipe settles on a padding page,
 * moves to the real page it copies.
 */
final class LunBoPageChangeListener implements ViewPager.OnPageChangeListener {
    final WorthbuyGoodsLunBoView view;

    LunBoPageChangeListener(WorthbuyGoodsLunBoView view) {
        this.view = view;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        view.currentIndex = position;
        // The adapter maps the pager position to the real item, shown one-based: real position 0
        // shows "1".
        view.currentPageText.setText((view.adapter.getRealPosition(position) + 1) + "");
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The position is only corrected once scrolling is idle, so a swipe is never cut short.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            view.fixPagePosition();
        }
    }
}
