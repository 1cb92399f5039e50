/*
 * Receives animation JSON through an Observable action and plays it on the activity's lottie view,
 * loading the animation before starting playback.
 */
package com.jd.lib.worthbuy.view.activity;

import com.weltetia.common.listui.Observable;

import org.json.JSONObject;

final class WorthbuyListAnimationCallback implements Observable.Action<JSONObject> {
    final WorthbuyListActivity activity;

    WorthbuyListAnimationCallback(WorthbuyListActivity worthbuyListActivity) {
        this.activity = worthbuyListActivity;
    }

    public final void call(JSONObject jSONObject) {
        this.activity.lottieView.setAnimation(jSONObject);
        this.activity.lottieView.playAnimation();
    }
}
