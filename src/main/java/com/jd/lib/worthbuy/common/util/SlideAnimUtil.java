/*
 * Slides a view up into place: each animation starts 49 dp below the view's final position and
 * moves to it over 500 ms.
 */
package com.jd.lib.worthbuy.common.util;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

public final class SlideAnimUtil {
    public static final int slideDistance = DPIUtil.dip2px(49);

    public static void showTextWithSlide(TextView view, String text) {
        if (view != null) {
            // Clearing first cancels any running slide, so the new text starts its own animation
            // from the bottom.
            view.clearAnimation();
            view.setText(text);

            TranslateAnimation animation = new TranslateAnimation(0, 0, slideDistance, 0);
            animation.setDuration(500);
            view.startAnimation(animation);
        }
    }

    /**
     * Unlike showTextWithSlide, this method neither checks for null nor clears a running
     * animation.
     */
    public static void slideIn(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, slideDistance, 0);
        animation.setDuration(500);
        view.startAnimation(animation);
    }
}
