/*
 * Posted by the carousel pager. Each run calls scrollToNext, which decides whether to turn a page
 * and then reposts this task.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews;

/**
 * One auto-scroll step of a carousel pager.
 */
final class AutoScrollRunnable implements Runnable {
    final BaseCarouselFigureViewPager pager;

    AutoScrollRunnable(BaseCarouselFigureViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        pager.scrollToNext();
    }
}
