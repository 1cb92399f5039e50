/*
 * A ViewPager that sends every touch to a GestureDetector with a SwipeGestureListener instead of
 * its own drag handling, and always reports the touch as consumed.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class AlbumExclusiveMadeVP extends ViewPager {
    PointF startPoint = new PointF();
    PointF endPoint = new PointF();
    private GestureDetector gestureDetector = new GestureDetector(new SwipeGestureListener(this));

    public AlbumExclusiveMadeVP(Context context) {
        super(context);
    }

    public AlbumExclusiveMadeVP(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent is never called, so the ViewPager's built-in drag paging never runs.
        this.gestureDetector.onTouchEvent(event);
        return true;
    }
}
