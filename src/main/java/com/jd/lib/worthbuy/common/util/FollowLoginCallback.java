/*
 * Posts the follow request task to the activity when login succeeds under the
 * "WorthbuyFollowRequest" tag; with any other tag the task does not run.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.ILogin;

final class FollowLoginCallback implements ILogin {
    final IMyActivity activity;
    final Runnable action;

    FollowLoginCallback(IMyActivity activity, Runnable action1) {
        this.activity = activity;
        action = action1;
    }

    @Override
    public void onSuccess(String tag) {
        if ("WorthbuyFollowRequest".equals(tag)) {
            activity.post(action);
        }
    }
}
