/*
 * Applies identical offsets to every card, the first included, so the list starts with a 10dp gap.
 * Bottom stays at the zero set by the base call.
 */
package com.jd.lib.worthbuy.core.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Spacing of the worthbuy journal tab: each card gets a 10dp gap above it and a 10dp inset on each
 * side.
 */
public final class JournalItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect. Bottom is left at 0, so each card is spaced only by the
        // next card's top offset.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = DPIUtil.dip2px(10f);
        outRect.left = DPIUtil.dip2px(10f);
        outRect.right = DPIUtil.dip2px(10f);
    }
}
