/*
 * Receives like results for a CommonLikeV2View and updates its state and listener.
 */
package com.jd.lib.worthbuy.view.view;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;

/**
 * Result of a like request from the V2 like button: keeps the liked state the server reports,
 * and tells the listener once a login made the like go through.
 */
final class LikeV2RequestCallback implements WorthbuyLikeHelper.LikeCallback {
    final CommonLikeV2View likeView;

    LikeV2RequestCallback(CommonLikeV2View likeView) {
        this.likeView = likeView;
    }

    @Override
    public final void onResult(int state) {
        // The server's state is mapped through WorthBuyUtils.mapState before it is stored.
        likeView.likedState = WorthBuyUtils.mapState(state);
    }

    @Override
    public final void onLoginSuccess() {
        // After a login the listener is asked to refresh; nothing happens without one.
        if (likeView.listener != null) {
            likeView.listener.onLikeChanged();
        }
    }
}
