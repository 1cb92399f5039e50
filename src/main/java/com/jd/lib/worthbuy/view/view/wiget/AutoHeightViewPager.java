/*
 * A ViewPager whose height follows its current page when the height is not fixed, never going
 * below a 165dp floor, and which also records whether the user is dragging sideways. onMeasure
 * first measures as a normal pager. It then finds the shown page by position, re-measures it with
 * the pager's specs and takes its height. onTouchEvent keeps a VelocityTracker from the first
 * event of a gesture until up or cancel. On every move it updates velocityX and the public
 * dragging flag from distance and speed thresholds.
 */
package com.jd.lib.worthbuy.view.view.wiget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.weltetia.jdsdk.utils.DPIUtil;

public class AutoHeightViewPager extends ViewPager {
    /**
     * X of the last ACTION_DOWN, the origin for the drag distance test.
     */
    float downX = 0;
    /**
     * Recomputed on each move: true once the finger is more than touchSlop from downX or the
     * horizontal speed passes flingThreshold.
     */
    public boolean dragging;
    int velocityX;
    private final int flingThreshold;
    private final int maxFlingVelocity;
    private final int touchSlop;
    private VelocityTracker velocityTracker;

    public AutoHeightViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = context.getResources().getDisplayMetrics().density;
        // 400dp per second in pixels, e.g. 1200 px/s at density 3.0.
        flingThreshold = (int) (400f * density);
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        // 25dp in pixels, e.g. 75 px at density 3.0.
        touchSlop = (int) (density * 25f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        int width = this.getMeasuredWidth();
        // Uses the page laid out where the current item sits, since child order does not follow
        // adapter positions.
        View tab = currentPage();
        if (tab != null) {
            // Measured under the pager's own specs, so its height is what it wants within the same
            // limit.
            tab.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        //heightMeasureSpec 为设置pageview 的android:layout_height="match_parent"或者xx.xxdp是对应的mode为EXACTLY
        //                  为android:layout_height="wrap_content"对应的mode为AT_MOST
        //                  当定义为具体的高度时，子view的热那高度按照定义的来，设置了这里也没用
        if (mode != MeasureSpec.EXACTLY) {
            height = tab != null ? tab.getMeasuredHeight() : 0;
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(height, size);
            } else {
                size = height;
            }
        }
        // never shorter than 165dp
        if (size < DPIUtil.dip2px(165)) {
            size = DPIUtil.dip2px(165);
        }
        setMeasuredDimension(width, size);
    }

    /**
     * Picks the non-decor child whose left edge is closest to where the current item is placed:
     * with no padding, width 1080 and margin 0, item 2 is expected at left 2160, so a child there
     * scores 0. Returns null when there are no non-decor children.
     */
    private View currentPage() {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            int distance = Math.abs(child.getLeft() - getPaddingLeft() - getCurrentItem()
                    * (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin()));
            if (distance < bestDistance) {
                best = child;
                bestDistance = distance;
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // tracks horizontal drag distance and velocity
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // 1000 provides pixels per second
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Velocity is capped at the system maximum fling speed before it is compared with
                // flingThreshold.
                velocityX = (int) velocityTracker.getXVelocity();
                dragging = Math.abs(Math.abs(event.getX() - downX)) > touchSlop || Math.abs(velocityX) > flingThreshold;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Recycled and nulled so the tracker goes back to the pool and is not carried into
                // the next gesture.
                velocityTracker.clear();
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return super.onTouchEvent(event);
    }
}
