/*
 * Plays two-stage pop animations on an icon. The first ScaleAnimation is started on the view, and
 * its listener is handed the reverse stage, built by the same scale helper. Every stage pivots on
 * the view's centre and runs for HALF_DURATION.
 */
package com.jd.lib.worthbuy.common.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Like, collect and follow icons "pop" when switched on: they grow and shrink back about their
 * centre.
 */
public final class LikeAnimHelper {
    /**
     * Length of each single stage in milliseconds. A pop made of two stages therefore takes 300
     * ms.
     */
    private static final long HALF_DURATION = 150;

    /**
     * The caller sets the selected state itself; the icon only pops.
     */
    public static void playLikeAnimation(ImageView view) {
        ScaleAnimation grow = scale(1f, 1.3f);
        // The return stage runs from 1.3 back to 1, so the icon ends at its normal size.
        grow.setAnimationListener(new ScaleAnimListener(view, scale(1.3f, 1f)));
        view.startAnimation(grow);
    }

    /**
     * The icon shrinks, turns selected, then grows back, so the collected state appears
     * mid-animation.
     */
    public static void playCollectAnimation(ImageView view) {
        ScaleAnimation shrink = scale(1f, 0.7f);
        // The return stage runs from 0.7 back to 1, and SelectScaleAnimListener receives it
        // together with the view.
        shrink.setAnimationListener(new SelectScaleAnimListener(view, scale(0.7f, 1f)));
        view.startAnimation(shrink);
    }

    /**
     * Both axes scale by the same factors, with the pivot at half the view's own width and height,
     * which is its centre.
     */
    private static ScaleAnimation scale(float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(HALF_DURATION);
        return animation;
    }
}
