/*
 * Applies a follow result to an AuthorCardSimpleHolder on the activity's Handler. A result of 0
 * marks it unfollowed and lowers followNums by one; anything else marks it followed, raises the
 * count and plays the like animation. No count text is redrawn, since the compact card shows none.
 * The new state is also recorded through saveFollowState and passed to followCallback.
 */
package com.jd.lib.worthbuy.view.holder;

import com.jd.lib.worthbuy.common.util.LikeAnimHelper;

final class SimpleFollowStateUpdater implements Runnable{
    final SimpleFollowHandler handler;
    final int followResult;

    public SimpleFollowStateUpdater(SimpleFollowHandler handler, int followResult){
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
        if (handler.holder.followCallback != null) {
            handler.holder.followCallback.setValue((1 == followResult));
        }
    }
}
