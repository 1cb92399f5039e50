/*
 * Watches the exclusive-made view's pager and writes into the view's scrolling flag whether a
 * scroll is under way. When the pager settles on a spare end page, it jumps without animation to
 * the real page that the spare page mirrors. It reads the view's viewPager and compares
 * currentPage with the adapter count, so currentPage must match the adapter in use.
 */
package com.jd.lib.worthbuy.view.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Keeps the exclusive-made pager looping: on reaching a spare end page it jumps, without
 * animation, to the real page it copies. Also tracks whether a page change is running.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AlbumExclusiveMadeView view;

    PageChangeListener(AlbumExclusiveMadeView view) {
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
        // Set on every state change, including settling, so the flag is false only once the pager
        // is idle.
        view.scrolling = state != ViewPager.SCROLL_STATE_IDLE;
        PagerAdapter adapter = view.viewPager.getAdapter();
        // Spare pages exist only when looping, that is when the pager has two pages more than the
        // floor has real pages.
        if (state != ViewPager.SCROLL_STATE_IDLE || adapter == null || view.currentPage < 2
                || adapter.getCount() != view.currentPage + 2) {
            // Example: 4 real pages give 6 pager pages. Any other count, or a currentPage below 2,
            // means there are no spare pages to correct.
            return;
        }
        int position = view.viewPager.getCurrentItem();
        // Position 0 copies the last real page (count - 2), and position count - 1 copies the
        // first (1). With 6 pages, 0 goes to 4 and 5 goes to 1. Passing false skips the animation
        // so the swap is not seen.
        if (position == 0) {
            view.viewPager.setCurrentItem(adapter.getCount() - 2, false);
        } else if (position == adapter.getCount() - 1) {
            view.viewPager.setCurrentItem(1, false);
        }
    }
}
