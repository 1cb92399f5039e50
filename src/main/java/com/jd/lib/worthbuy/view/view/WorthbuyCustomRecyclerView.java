/*
 * A RecyclerView that shares touch handling with its parent. It claims the gesture on ACTION_DOWN,
 * and on each move keeps it only while the step is mostly horizontal and larger than the touch
 * slop; otherwise the parent may intercept. lastX and lastY are updated after every event, so each
 * move is compared with the previous event rather than with the down point.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 自定义RecyclerView
 */
public class WorthbuyCustomRecyclerView extends RecyclerView {
    /**
     * 触摸时的Y坐标
     */
    private int lastY;
    /**
     * 触摸时的X坐标
     */
    private int lastX;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public WorthbuyCustomRecyclerView(Context context) {
        this(context, null);
    }

    public WorthbuyCustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorthbuyCustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        float thisX = event.getX();
        float thisY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Per-event deltas: with a slop of 8 px, a step of (12, 3) keeps the gesture here,
                // while (5, 1) or (4, 10) lets the parent take it.
                float disX = thisX - lastX;
                float disY = thisY - lastY;
                if (Math.abs(disX) > Math.abs(disY) && Math.abs(disX) > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Stored as ints, so fractional pixel positions are cut off before the next comparison.
        lastX = (int) thisX;
        lastY = (int) thisY;
        return super.dispatchTouchEvent(event);
    }
}
