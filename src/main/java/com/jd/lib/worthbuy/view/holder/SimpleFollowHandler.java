/*
 * Receives a follow request's result for an AuthorCardSimpleHolder and posts a
 * SimpleFollowStateUpdater to the activity's Handler, so the card updates on that thread; with no
 * activity or Handler, the result is dropped.
 */
package com.jd.lib.worthbuy.view.holder;

import com.jd.lib.worthbuy.common.util.FollowHelper;

final class SimpleFollowHandler implements FollowHelper.FollowCallback {
    final AuthorCardSimpleHolder holder;
    SimpleFollowHandler(AuthorCardSimpleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int followResult) {
        //通过activity的Handler在主线程更新UI
        if (holder.activity != null && holder.activity.getHandler() != null) {
            //activity或其Handler为空时不更新UI
            holder.activity.getHandler().post(new SimpleFollowStateUpdater(this, followResult));
        }
    }
}
