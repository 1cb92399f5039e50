/*
 * Receives the follow result from FollowHelper and applies it on the layout's message queue.
 * onResult stores the result and posts this object, and run then updates the entity, the button's
 * selected state and the shared callback.
 */
package com.jd.lib.worthbuy.view.view;

import com.jd.lib.worthbuy.common.util.FollowHelper;

/**
 * Follow result of the author header (1 followed, 0 not): applied to the entity and the button on
 * the main thread, and pushed to the shared observable so the other views follow.
 */
final class FollowResultCallback implements FollowHelper.FollowCallback, Runnable {
    final ArticleDetailTopAuthorLayout layout;
    private int result;

    FollowResultCallback(ArticleDetailTopAuthorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onResult(int result) {
        this.result = result;
        // Posting moves the update onto the layout's thread whatever thread the result arrives on.
        this.layout.post(this);
    }

    @Override
    public final void run() {
        // Any result other than 1 counts as not followed.
        boolean followed = this.result == 1;
        if (this.layout.entity != null) {
            this.layout.entity.hasfollowed = followed ? 1 : 0;
        }
        this.layout.followView.setSelected(followed);
        if (this.layout.callback != null) {
            this.layout.callback.updateValue(followed);
        }
    }
}
