/*
 * Handles like results for a CommonLikeView. Each result is mapped, stored on the view and posted
 * as a FollowStateEvent on the default EventBus. A login success tells the view's listener that
 * the like changed.
 */
package com.jd.lib.worthbuy.view.view;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.model.entity.FollowStateEvent;

import de.greenrobot.event.EventBus;

final class FollowStateListener implements WorthbuyLikeHelper.LikeCallback {

    final CommonLikeView likeView;

    FollowStateListener(CommonLikeView likeView) {
        this.likeView = likeView;
    }


    @Override
    public final void onResult(int state) {
        //点击结果后续回调
        likeView.initialLikedState = WorthBuyUtils.mapState(state);
        // A mapped state of 1 posts a follow action and any other value posts a cancel. The event
        // carries the entity id, its subPosition and the constant 1.
        EventBus.getDefault().post(new FollowStateEvent(
                likeView.initialLikedState == 1 ? "TYPE_ACTION_FOLLOW" : "TYPE_ACTION_CANCEL_FOLLOW",
                likeView.entity.id, likeView.entity.subPosition, 1));
    }

    @Override
    public final void onLoginSuccess() {
        likeView.listener.onLikeChanged();
    }

}
