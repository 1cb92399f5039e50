/*
 * Frame layout measured as a square from its width spec.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame as tall as it is wide (a product picture slot).
 */
final class SquareFrameLayout extends FrameLayout {
    SquareFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions get the width spec, so a slot 300 px wide is also measured 300 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
