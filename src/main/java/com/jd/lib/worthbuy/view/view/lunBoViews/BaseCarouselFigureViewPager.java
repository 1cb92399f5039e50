/*
 * ViewPager whose auto scroll is a single task posted on the view. setAutoScroll and
 * onAttachedToWindow post it, scrollToNext reposts it after every step, and onDetachedFromWindow
 * removes it. The touch flag set in dispatchTouchEvent makes a pending step skip its turn without
 * breaking the cycle.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager for the looping banner adapters (two end copies on each side, see BaseBannerAdapter): when
 * scrolling settles on an end copy, onScrollIdle moves to the real page it shows; with auto scroll
 * on, it turns one page every 3 seconds while attached and not touched.
 */
public class BaseCarouselFigureViewPager extends ViewPager {
    private static final long AUTO_SCROLL_INTERVAL = 3000;

    boolean autoScroll;
    boolean touching;
    private final Runnable autoScrollTask = new AutoScrollRunnable(this);

    public BaseCarouselFigureViewPager(Context context) {
        super(context);
    }

    public BaseCarouselFigureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        // Any pending task is removed first, so repeated calls never leave two copies of the task
        // queued.
        removeCallbacks(autoScrollTask);
        if (autoScroll) {
            postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
        }
    }

    /**
     * Call when the scroll state turns idle: an end copy is swapped, without animation, for the
     * real page it copies.
     */
    public final void onScrollIdle() {
        PagerAdapter adapter = getAdapter();
        // With four or fewer items there are no real pages beyond the copies, so nothing is
        // swapped.
        if (adapter == null || adapter.getCount() <= 4) {
            return;
        }
        // With 3 real pages the adapter holds 7 items: items 0–1 and 5–6 are copies.
        int realCount = adapter.getCount() - 4;
        int current = getCurrentItem();
        // In that example item 0 maps to 3 and item 1 to 4, while item 5 maps to 2 and item 6 to
        // 3.
        if (current < 2) {
            setCurrentItem(current + realCount, false);
        } else if (current >= realCount + 2) {
            setCurrentItem(current - realCount, false);
        }
    }

    /**
     * Turns to the next page and schedules the following turn.
     */
    final void scrollToNext() {
        if (!autoScroll) {
            return;
        }
        PagerAdapter adapter = getAdapter();
        // A touch in progress, a missing adapter or a single page skips this turn, but the task
        // still reposts.
        if (!touching && adapter != null && adapter.getCount() > 1) {
            // The modulo wraps the last item back to 0, so with 7 items, item 6 goes to 0 with
            // animation.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
        }
        postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A down or move event marks the pager as touched, and up or cancel clears it, so auto
        // turns wait while a finger is down.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reposts the task on reattach when auto scroll was on, because detaching removed it.
        setAutoScroll(autoScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is removed; the autoScroll flag is kept, so reattaching restarts
        // the cycle.
        removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }
}
