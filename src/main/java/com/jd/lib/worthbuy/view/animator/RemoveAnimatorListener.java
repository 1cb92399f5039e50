/*
 * Relays one view holder's remove animation to its RemoveItemAnimator: the start is reported as a
 * remove start, and the end resets the view, reports the remove as finished, drops the holder from
 * the animator's removeAnimations and then calls dispatchFinishedWhenDone.
 */
package com.jd.lib.worthbuy.view.animator;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RemoveAnimatorListener extends ItemAnimator.VpaListenerAdapter {
    final ViewPropertyAnimatorCompat animatorCompat;
    final RecyclerView.ViewHolder holder;
    final RemoveItemAnimator animator;

    RemoveAnimatorListener(RemoveItemAnimator animator, RecyclerView.ViewHolder holder,
                           ViewPropertyAnimatorCompat animatorCompat) {
        this.animator = animator;
        this.holder = holder;
        this.animatorCompat = animatorCompat;
    }

    @Override
    public void onAnimationStart(View view) {
        animator.dispatchRemoveStarting(holder);
    }

    @Override
    public void onAnimationEnd(View view) {
        // Detaching this listener first means a later animation run through the same animator
        // object does not call back into this holder's callbacks again.
        animatorCompat.setListener(null);
        // Puts the view back at zero horizontal offset so it does not stay shifted when it is
        // reused.
        ViewCompat.setTranslationX(view, 0);
        animator.dispatchRemoveFinished(holder);
        // The holder leaves removeAnimations before dispatchFinishedWhenDone runs, so that check
        // no longer counts this animation.
        animator.removeAnimations.remove(holder);
        animator.dispatchFinishedWhenDone();
    }
}
