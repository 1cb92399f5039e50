/*
 * After a login success tagged "WorthbuyLikeRequest", posts the like request to the activity and
 * then tells the callback that login succeeded; any other tag does nothing.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.ILogin;

final class LikeLoginCallback implements ILogin {
    final IMyActivity activity;
    final Runnable action;
    final WorthbuyLikeHelper.LikeCallback callback;

    LikeLoginCallback(IMyActivity activity, Runnable action, WorthbuyLikeHelper.LikeCallback callback) {
        this.activity = activity;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String tag) {
        if ("WorthbuyLikeRequest".equals(tag)) {
            activity.post(action);
            if (callback != null) {
                callback.onLoginSuccess();
            }
        }
    }
}
