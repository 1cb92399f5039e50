/*
 * Hides the album drag view while the list's lottie animation plays and restores it afterwards.
 * The drag view's dismissed flag records that the animation was what hid it.
 */
package com.jd.lib.worthbuy.view.activity;

import android.animation.Animator;
import android.view.View;

final class WorthbuyListAnimatorListener implements Animator.AnimatorListener {

    final WorthbuyListActivity activity;

    WorthbuyListAnimatorListener(WorthbuyListActivity worthbuyListActivity) {
        this.activity = worthbuyListActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.lottieView.setVisibility(View.GONE);
        // Only a drag view that the start callback hid becomes visible again. One that was already
        // hidden before the animation stays hidden.
        if (this.activity.albumDragView != null && this.activity.albumDragView.dismissed) {
            this.activity.albumDragView.setVisibility(View.VISIBLE);
            this.activity.albumDragView.dismissed = false;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }

    @Override
    public final void onAnimationStart(Animator arg1) {
        // isShown also requires every ancestor to be visible, so a drag view inside a hidden
        // parent is neither hidden nor marked.
        if (this.activity.albumDragView != null && this.activity.albumDragView.isShown()) {
            this.activity.albumDragView.setVisibility(View.GONE);
            this.activity.albumDragView.dismissed = true;
        }
    }
}
