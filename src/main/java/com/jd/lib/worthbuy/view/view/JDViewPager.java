/*
 * Wraps ViewPager's touch handling so that an IllegalArgumentException during a touch is swallowed
 * instead of thrown.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Picture pager of the detail pages. Multi-touch on zoomable pages can hand the pager a pointer
 * it no longer tracks; such an event is dropped instead of ending the screen.
 */
public class JDViewPager extends ViewPager {

    public JDViewPager(Context context) {
        super(context);
    }

    public JDViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A caught exception counts as not intercepting, so the children keep the event.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A caught exception counts as not consuming the event; the pager's state is left as the
        // failed call left it.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
