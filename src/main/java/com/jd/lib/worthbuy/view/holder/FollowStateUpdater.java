/*
 * Runs on the activity's Handler with the result of a follow request from AuthorCardHolder and
 * writes it into that holder. A result of 0 means unfollowed; any other value means followed and
 * plays the like animation. Unlike the holder's update, it does not compare against the current
 * state, so each run moves followNums by one. Example: followed with 10 followers and result 0
 * gives 9, redrawn using the followFormat that bind set.
 */
package com.jd.lib.worthbuy.view.holder;

import com.jd.lib.worthbuy.common.util.LikeAnimHelper;

final class FollowStateUpdater implements Runnable{
    final AuthorCardFollowHandler handler;
    final int followResult;

    public FollowStateUpdater(AuthorCardFollowHandler handler, int followResult){
        this.handler = handler;
        this.followResult = followResult;
    }

    @Override
    public void run() {
        if (followResult == 0) {
            handler.holder.authorCard.hasfollowed = 0;
            handler.holder.authorCard.followNums -= 1;
            handler.holder.followIcon.setSelected(false);
            handler.holder.saveFollowState(false);
        } else {
            handler.holder.authorCard.hasfollowed = 1;
            handler.holder.authorCard.followNums += 1;
            handler.holder.followIcon.setSelected(true);
            handler.holder.saveFollowState(true);
            LikeAnimHelper.playLikeAnimation(handler.holder.followIcon);
        }
        handler.holder.followCount.setText(String.format(handler.holder.followFormat,
                handler.holder.authorCard.getFollowNums()));
        if (handler.holder.followCallback != null) {
            handler.holder.followCallback.setValue((1 == followResult));
        }
    }
}
