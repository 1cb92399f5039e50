/*
 * Gesture listener that records the down point on the pager and, on a fling, compares it with the
 * fling's end point to step the pager by one page.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a horizontal fling on the pager into one page forward or back.
 */
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AlbumExclusiveMadeVP pager;

    SwipeGestureListener(AlbumExclusiveMadeVP pager) {
        this.pager = pager;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        pager.startPoint.set(e.getX(), e.getY());
        // Returning true from onDown is what lets the detector go on to report the fling.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        pager.endPoint.set(e2.getX(), e2.getY());
        float dx = pager.endPoint.x - pager.startPoint.x;
        float dy = pager.endPoint.y - pager.startPoint.y;
        // A fling with no adapter, or one that is at least as vertical as horizontal, is left
        // unhandled so others can use it.
        if (pager.getAdapter() == null || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        // A finger moving left (dx < 0) means the next page, so a left fling from item 2 targets
        // item 3. Targets outside the adapter's range are dropped, but the fling still counts as
        // handled.
        int target = pager.getCurrentItem() + (dx < 0 ? 1 : -1);
        if (target >= 0 && target < pager.getAdapter().getCount()) {
            pager.setCurrentItem(target, true);
        }
        return true;
    }
}
