/*
 * Applies identical offsets to every product, the last included. Top stays at the zero set by the
 * base call, so the first product sits flush at the top.
 */
package com.jd.lib.worthbuy.core.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Spacing of the talent popup's product list: a 10dp gap below each product and a 10dp inset on
 * each side.
 */
public final class ProductItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect before the bottom, left and right offsets are set.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = DPIUtil.dip2px(10f);
        outRect.left = DPIUtil.dip2px(10f);
        outRect.right = DPIUtil.dip2px(10f);
    }
}
