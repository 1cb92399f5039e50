/*
 * Serves as both the update and the lifecycle listener of one header scroll animator, feeding each
 * value to PullToRefreshBase.setHeaderScroll.
 */
package com.jd.lib.worthbuy.view.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Moves the header with each animated value and calls onDone when the scroll ends, unless it was
 * cancelled.
 */
final class HeaderScrollListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

    final PullToRefreshBase base;
    private PullToRefreshBase.RefreshListener onDone;

    HeaderScrollListener(PullToRefreshBase base, PullToRefreshBase.RefreshListener onDone) {
        this.base = base;
        this.onDone = onDone;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; float values
        // would fail this cast.
        base.setHeaderScroll((Integer) animation.getAnimatedValue());
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so clearing onDone here is what
        // skips the callback. Once cleared, it stays null.
        onDone = null;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (onDone != null) {
            onDone.onRefresh();
        }
    }
}
