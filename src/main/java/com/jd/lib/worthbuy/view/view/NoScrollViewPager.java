/*
 * Lets a pager's touch swiping be switched off while setCurrentItem keeps working. Once
 * scrollEnabled is false, both touch hooks return false without asking ViewPager.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; pages can still be changed from code.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes like a plain ViewPager until setScrollEnabled(false) is
     * called.
     */
    private boolean scrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit matters: when scrolling is disabled, ViewPager never sees the event,
        // so it cannot start a drag or take the gesture from child views.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
