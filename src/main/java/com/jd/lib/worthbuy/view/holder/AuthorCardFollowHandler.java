/*
 * Receives a follow request's result for an AuthorCardHolder and posts a FollowStateUpdater to the
 * activity's Handler, so the card changes on that Handler's thread; with no activity or Handler,
 * the result is dropped.
 */
package com.jd.lib.worthbuy.view.holder;

import com.jd.lib.worthbuy.common.util.FollowHelper;

final class AuthorCardFollowHandler implements FollowHelper.FollowCallback {
    final AuthorCardHolder holder;
    AuthorCardFollowHandler(AuthorCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int followResult) {
        //通过activity的Handler在主线程更新UI
        if (holder.activity != null && holder.activity.getHandler() != null) {
            //activity或其Handler为空时不更新UI
            holder.activity.getHandler().post(new FollowStateUpdater(this, followResult));
        }
    }
}
