/*
 * Applies one bottom offset to every block, the last included. The other three sides keep the zero
 * that the base call sets.
 */
package com.jd.lib.worthbuy.core.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Spacing of the album detail list: a 10dp gap below each block.
 */
public final class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = DPIUtil.dip2px(10f);
    }
}
