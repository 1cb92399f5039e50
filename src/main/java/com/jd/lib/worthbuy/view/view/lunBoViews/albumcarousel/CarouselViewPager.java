/*
 * A ViewPager that can page itself on a timer. While it is attached with auto play on, a
 * single-thread scheduler runs an AutoScrollTask every 2 seconds. The touch and scroll flags kept
 * here let that task skip ticks while a finger is down, and detaching or calling stopAutoScroll
 * shuts the scheduler down.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.albumcarousel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CarouselViewPager extends ViewPager {

    /**
     * AutoScrollTask reads these from the scheduler thread, not only the UI thread.
     */
    int scrollState = SCROLL_STATE_IDLE;
    boolean isTouching = false;
    private boolean autoPlayEnabled = false;
    private ScheduledExecutorService scheduler;

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Any old scheduler is stopped first, so reattaching never leaves two running.
        if (autoPlayEnabled) {
            stopAutoScroll();
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 2000, 2000, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    /**
     * shutdown lets a tick that is already running finish but starts no new ones. Clearing the
     * field makes a second call do nothing.
     */
    final void stopAutoScroll()
    {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        scheduler = null;
    }
}
