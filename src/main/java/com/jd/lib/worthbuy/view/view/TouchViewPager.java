/*
 * A ViewPager that follows each touch gesture with a VelocityTracker. When the finger lifts, it
 * reports the horizontal distance and velocity to an OnSwipeListener, then hands the event to
 * normal paging. The tracker is created on the first event it sees and recycled on ACTION_UP, so
 * each gesture ending in ACTION_UP starts with a fresh tracker.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * TouchViewPager
 * 带有快速滑动处理的ViewPager
 */
public class TouchViewPager extends ViewPager {

    private OnSwipeListener swipeListener;

    private VelocityTracker velocityTracker;
    public float minVelocity;
    float downX = 0;
    float downY = 0;

    private Context context;

    public TouchViewPager (Context context) {
        this(context, null);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 设置加速最小值
        final float density = context.getResources().getDisplayMetrics().density;
        // 400 dp per second converted to pixels and cut to a whole number; for example, density
        // 3.0 gives 1200.
        minVelocity = (int)(400 * density);
    }
    /**
     * 处理快速滑动事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event is added, including ones this switch ignores, so the velocity covers the
        // whole gesture.
        velocityTracker.addMovement(ev);

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (swipeListener != null) {
                    // do nothing
                }
                break;

            case MotionEvent.ACTION_UP:

                // Units of 1000 give pixels per second, capped at the system's scaled maximum
                // fling velocity.
                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(context).getScaledMaximumFlingVelocity());
                float velocityX = velocityTracker.getXVelocity();

                if (swipeListener != null) {
                    // moveX is an absolute distance from the down point, while velocityX keeps its
                    // sign: negative for a leftward fling.
                    float moveX = Math.abs(ev.getX() - downX);
                    float moveY = ev.getY();
                    swipeListener.onSwipe(moveX, velocityX);
                }
                if (velocityTracker != null) {
                    // The tracker is returned to the pool, and the next gesture's first event
                    // obtains a new one.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        // Every event still reaches ViewPager, so the swipe callback only watches and never
        // consumes.
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 设置快速滑动事件
     * @param swipeListener 滑动监听
     */
    public final void setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public interface OnSwipeListener {
        void onSwipe(float moveX, float velocityX);
    }

}
