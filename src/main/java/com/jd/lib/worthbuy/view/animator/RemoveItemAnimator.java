/*
 * Removals are queued by animateRemove and started together in runPendingAnimations, which moves
 * each holder from pendingRemovals to removeAnimations and starts its slide. isRunning is true
 * while either list holds a holder. dispatchFinishedWhenDone reports the whole set finished only
 * once both lists are empty.
 */
package com.jd.lib.worthbuy.view.animator;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides removed items out to the right over the remove duration; RemoveAnimatorListener resets
 * each view when its slide ends.
 */
public final class RemoveItemAnimator extends ItemAnimator {

    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    final List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();

    @Override
    public final boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending any earlier animation first means a holder queued again is finished once and
        // re-queued, never listed twice.
        endAnimation(holder);
        pendingRemovals.add(holder);
        // Returning true asks RecyclerView to call runPendingAnimations.
        return true;
    }

    @Override
    public final void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            View view = holder.itemView;
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
            removeAnimations.add(holder);
            // The slide moves by the view's own width, so a 1080-pixel-wide row ends 1080 pixels
            // to the right, just past its own right edge.
            animation.setDuration(getRemoveDuration()).translationX(view.getWidth())
                    .setListener(new RemoveAnimatorListener(this, holder, animation)).start();
        }
        pendingRemovals.clear();
    }

    @Override
    public final void endAnimation(RecyclerView.ViewHolder holder) {
        // Cancelling a running slide ends it through RemoveAnimatorListener.onAnimationEnd.
        ViewCompat.animate(holder.itemView).cancel();
        // Only a holder whose slide had not started yet is reset and reported here.
        if (pendingRemovals.remove(holder)) {
            holder.itemView.setTranslationX(0);
            dispatchRemoveFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public final void endAnimations() {
        // Walking from the end lets remove(i) take items without shifting the ones still to visit.
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = pendingRemovals.remove(i);
            holder.itemView.setTranslationX(0);
            dispatchRemoveFinished(holder);
        }
        // Iterates a copy so that removeAnimations can change while the cancels run.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(removeAnimations)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public final boolean isRunning() {
        return !pendingRemovals.isEmpty() || !removeAnimations.isEmpty();
    }

    final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
