/*
 * Receives a follow request's result and posts a FollowRunnable to the activity's handler,
 * carrying the holder and the follow type chosen at tap time.
 */
package com.jd.lib.worthbuy.view.holder;

import com.jd.lib.worthbuy.common.util.FollowHelper;

final class FollowResultCallback implements FollowHelper.FollowCallback {

    final ArticleImgAuthorTextHolder holder;
    final int followType;

    FollowResultCallback(ArticleImgAuthorTextHolder holder, int followType) {
        this.holder = holder;
        this.followType = followType;
    }

    @Override
    public final void onResult(final int result) {
        // Without an activity or a handler, the result is dropped and nothing updates.
        if (holder.activity != null && holder.activity.getHandler() != null) {
            holder.activity.getHandler().post(new FollowRunnable(this, result));
        }
    }
}
