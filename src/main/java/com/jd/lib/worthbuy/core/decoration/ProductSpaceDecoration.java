/*
 * Sets per-column offsets for children of a GridLayoutManager, using the span size from the
 * child's layout params and the span count from the manager.
 */
package com.jd.lib.worthbuy.core.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Spacing of the detail product grid: items spanning the whole row get none; in two columns a
 * product gets 10dp at the outer edge, 5dp towards the other column and a 10dp gap below.
 */
public final class ProductSpaceDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Both checks are needed: the span size comes from the child's params and the span count
        // from the manager. If either is of another type, the item keeps zero offsets.
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // An item whose span size reaches the span count, such as size 2 in a grid of 2, is a
        // full-width row and gets no offsets.
        if (lp.getSpanSize() >= ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()) {
            return;
        }
        // Only span index 0 counts as left. Any other index, which is 1 in a two-column grid,
        // takes the right-side insets.
        boolean leftColumn = lp.getSpanIndex() == 0;
        outRect.left = DPIUtil.dip2px(leftColumn ? 10f : 5f);
        outRect.right = DPIUtil.dip2px(leftColumn ? 5f : 10f);
        outRect.bottom = DPIUtil.dip2px(10f);
    }
}
