/*
 * Sets per-column offsets for children of a StaggeredGridLayoutManager and leaves every other
 * child at zero offsets.
 */
package com.jd.lib.worthbuy.core.decoration;

import android.graphics.Rect;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Spacing of the two-column inventory detail grid: full-span items get none; a card gets 10dp at
 * the outer edge, 5dp towards the other column (10dp between the two) and a 10dp gap below.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only staggered-grid layout params carry a span index. Views with any other params keep
        // the zero offsets from the base call.
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            return;
        }
        // Even span indexes count as the left column. Index 0 gets 10dp left and 5dp right, index
        // 1 the mirror, and the two 5dp inner insets add up to a 10dp gutter.
        boolean leftColumn = lp.getSpanIndex() % 2 == 0;
        outRect.left = DPIUtil.dip2px(leftColumn ? 10f : 5f);
        outRect.right = DPIUtil.dip2px(leftColumn ? 5f : 10f);
        outRect.bottom = DPIUtil.dip2px(10f);
    }
}
