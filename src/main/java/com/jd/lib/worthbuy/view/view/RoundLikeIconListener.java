/*
 * A like-request callback. On a result, the icon applies the state, and then, if the icon has a
 * listener, that listener gets a LikeIconModel of the icon's id, its count and whether
 * mapState(state) equals 1. Login success is ignored.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.model.entity.LikeIconModel;

final class RoundLikeIconListener implements WorthbuyLikeHelper.LikeCallback {
    final RoundLikeIcon icon;
    final View view;

    RoundLikeIconListener(RoundLikeIcon roundLikeIcon, View view) {
        this.icon = roundLikeIcon;
        this.view = view;
    }

    @Override // com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper.LikeCallback
    public final void onLoginSuccess() {
    }

    @Override // com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper.LikeCallback
    public final void onResult(int state) {
        // This must run before the model is built, so the reported count already reflects the
        // result.
        this.icon.applyLikeResult(state);
        if (this.icon.listener != null) {
            this.icon.listener.onLikeClick(new LikeIconModel(this.icon.id, this.icon.count, WorthBuyUtils.mapState(state) == 1));
        }
    }
}
