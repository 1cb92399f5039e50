/*
 * Chains two animations: when the first one ends, it marks the view selected and then starts the
 * stored ScaleAnimation, so the second animation plays with the view already selected.
 */
package com.jd.lib.worthbuy.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class SelectScaleAnimListener implements Animation.AnimationListener {
    final View view;
    final ScaleAnimation animation;

    SelectScaleAnimListener(View view, ScaleAnimation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setSelected(true);
        view.startAnimation(this.animation);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
