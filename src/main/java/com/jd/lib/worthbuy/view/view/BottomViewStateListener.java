/*
 * Handles the result of a like request from the detail page bottom bar. While the bar still has an
 * activity, it tells the bar's listener about the result and then posts a BottomViewStateRunnable
 * with the raw state to that activity's handler.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;

final class BottomViewStateListener implements WorthbuyLikeHelper.LikeCallback {

    final DetailPageBottomView bottomView;
    final View anchor;

    BottomViewStateListener(DetailPageBottomView bottomView, View anchor) {
        this.bottomView = bottomView;
        this.anchor = anchor;
    }

    @Override
    public final void onResult(int state) {
        if (bottomView.activity != null) {
            // States 2 and 4 are not reported to the listener, but they are still posted, and the
            // runnable's switch does nothing for them. Any other state is reported as liked when
            // mapState returns 1.
            if (bottomView.listener != null && state != 2 && state != 4) {
                bottomView.listener.onLikeChanged(anchor, WorthBuyUtils.mapState(state) == 1);
            }
            bottomView.activity.getHandler().post(new BottomViewStateRunnable(this, state));
        }
    }

    @Override
    public final void onLoginSuccess() {

    }
}
