/*
 * Runs on the pager's scheduler thread at each tick and advances the carousel only when the pager
 * is idle, untouched and has more than one page; while settling it shuts the schedule down
 * instead.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.albumcarousel;

import android.support.v4.view.ViewPager;

final class AutoScrollTask implements Runnable {

    final CarouselViewPager pager;

    AutoScrollTask(CarouselViewPager pager) {
        this.pager = pager;
    }

    public final void run() {
        switch (pager.scrollState) {
            case ViewPager.SCROLL_STATE_IDLE: //表示闲置
                if (pager.isTouching == false && pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                    // Posting moves the page change onto the pager's UI thread.
                    pager.post(new ScrollNextTask(this));
                }
                break;
            case ViewPager.SCROLL_STATE_SETTLING: //当手动或轮播拖拽页面释放时de状态
                pager.stopAutoScroll();
                break;
            default:
                break;
        }

    }
}
