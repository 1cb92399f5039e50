/*
 * Chains two animations: when the listened-to animation ends, it starts the stored ScaleAnimation
 * on the stored view. onAnimationEnd's parameter is the finished animation, so the stored one is
 * read through this.
 */
package com.jd.lib.worthbuy.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ScaleAnimListener implements Animation.AnimationListener {
    final View view;
    final ScaleAnimation animation;

    ScaleAnimListener(View view, ScaleAnimation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
