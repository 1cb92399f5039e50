/*
 * Moves a view with a linear property animation to 60 dp above its layout position when up is
 * true, or 60 dp below it when false.
 */
package com.jd.lib.worthbuy.common.util;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.weltetia.jdsdk.utils.DPIUtil;

public final class SlideViewUtil {
    public static final int offsetSmall = DPIUtil.dip2px(50);
    public static final int offsetLarge = DPIUtil.dip2px(60);

    public static void slideView(View view, final boolean up) {
        // translationY is an absolute target, so two calls in the same direction leave the view
        // where the first one put it.
        int startY = up ? -offsetLarge : offsetLarge;
        view.clearAnimation();
        view.animate().translationY(startY).setInterpolator(new LinearInterpolator()).start();
    }
}
