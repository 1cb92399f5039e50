/*
 * Handles like results for DetailPageMoreView. While the view has an activity, the listener hears
 * every state, as liked when mapState gives 1, and a DetailPageMoreTask with the raw state is
 * posted to the activity handler.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;

final class MoreViewStateListener implements WorthbuyLikeHelper.LikeCallback {

    final DetailPageMoreView moreView;
    final View anchor;

    MoreViewStateListener(DetailPageMoreView moreView, View anchor) {
        this.moreView = moreView;
        this.anchor = anchor;
    }

    @Override
    public final void onResult(int state) {
        if (moreView.activity != null) {
            // States 2 and 4 are not filtered out here, so the listener is told about every
            // result.
            if (moreView.listener != null) {
                moreView.listener.onLikeChanged(WorthBuyUtils.mapState(state) == 1);
            }
            moreView.activity.getHandler().post(new DetailPageMoreTask(this, state));
        }
    }

    @Override
    public final void onLoginSuccess() {}
}
