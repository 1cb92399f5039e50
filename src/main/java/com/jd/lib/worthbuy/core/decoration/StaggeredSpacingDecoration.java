/*
 * Sets the spacing for a handful of card view types in a RecyclerView, and draws nothing itself.
 * One card type needs to know its span index so it can split the gap between the two columns of a
 * staggered grid. Any view type not listed keeps the zero offsets set by the base call.
 */
package com.jd.lib.worthbuy.core.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

public final class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
        // Stays 0 under any layout manager other than StaggeredGridLayoutManager, so type 52494485
        // then always gets a right inset of 0.
        int fullPosition = 0;
        final int itemType = childViewHolder.getItemViewType();
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // The cast runs only when the layout manager is a StaggeredGridLayoutManager, whose
            // children carry its LayoutParams.
            fullPosition = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        switch (itemType) {
            case 52494470:
            case 52494484:
                // These two types get an 8dp gap below and 10dp on both sides.
                outRect.bottom = DPIUtil.dip2px(8f);
                outRect.left = DPIUtil.dip2px(10);
                outRect.right = outRect.left;
                break;
            case 52494485:
                outRect.bottom = DPIUtil.dip2px(8f);
                outRect.left = DPIUtil.dip2px(10);
                // In a two-column grid, span 0 gets left 10dp and right 0, and span 1 gets 10dp on
                // both sides. That leaves 10dp at each outer edge and 10dp between the columns.
                if (fullPosition % 2 != 0) {
                    outRect.right = outRect.left;
                } else {
                    outRect.right = 0;
                }
                break;
            case 52494471:
            case 52494472:
                // Only the sides are set; top and bottom stay 0 from the base call.
                outRect.left = DPIUtil.dip2px(10f);
                outRect.right = DPIUtil.dip2px(10f);
                break;
            case 52494473:
                outRect.left = DPIUtil.dip2px(10f);
                outRect.right = DPIUtil.dip2px(10f);
                break;
            // Unlisted types keep the all-zero offsets from the base call.
            default:
                break;
        }
    }
}
