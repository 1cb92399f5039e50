/*
 * Applies a follow result through the holder's followObservable: result 1 sets it to true and any
 * other value sets it to false.
 */
package com.jd.lib.worthbuy.view.holder;

import com.jd.lib.worthbuy.common.util.LikeAnimHelper;

final class FollowRunnable implements Runnable {

    final FollowResultCallback callback;
    final int result;

    FollowRunnable(FollowResultCallback callback, int result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // With no observable, nothing happens at all, including the animation.
        if (callback.holder.followObservable != null) {
            boolean selected = (1 == result);
            callback.holder.followObservable.setValue(selected);
            // The like animation depends only on the follow type chosen at tap time, not on
            // whether the request succeeded.
            if (callback.followType == 1) {
                LikeAnimHelper.playLikeAnimation(callback.holder.followIcon);
            }
        }
    }
}
