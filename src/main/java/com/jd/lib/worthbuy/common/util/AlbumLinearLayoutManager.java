/*
 * Linear layout manager whose smoothScrollToPosition builds a fresh PositionScroller on each call
 * and starts it, so the scroll ends with the target placed by that scroller's snap preference
 * rather than the stock one.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class AlbumLinearLayoutManager extends LinearLayoutManager {
    public AlbumLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * The state argument is not used. Starting a new scroller stops any smooth scroll that is
     * still running.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PositionScroller linearSmoothScroller = new PositionScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
    }

    public final class PositionScroller extends LinearSmoothScroller {
        public PositionScroller(Context context) {
            super(context);
        }

        /**
         * Delegates to the enclosing manager, which works out the direction toward the target from
         * its first child and its orientation.
         */
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            return AlbumLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        // snaps the target item to the top of the list
        protected final int getVerticalSnapPreference() {
            return -1;
        }
    }
}
