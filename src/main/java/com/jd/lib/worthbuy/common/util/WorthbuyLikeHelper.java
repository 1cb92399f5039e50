/*
 * Starts a like request behind a login step. The static loginInProgress flag makes calls return at
 * once while a request is pending. LikeResponseListener clears the flag when the request ends or
 * fails, and LikeResumeListener clears it on the next resume.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.ILogin;

public final class WorthbuyLikeHelper {
    public static boolean loginInProgress;

    public interface LikeCallback {
        // Receives a result code once the like request has finished.
        void onResult(int result);

        void onLoginSuccess();
    }

    static {
        loginInProgress = false;
    }

    public static void requestLike(IMyActivity activity, int contentType, String contentId, int platform, LikeCallback callback) {
        if (loginInProgress) {
            return;
        }
        // Platform 1 sends operate 0 and every other value sends operate 1; platform itself is
        // kept as the task's mode.
        int operation = platform == 1 ? 0 : 1;
        loginInProgress = true;

        LikeRequestTask task = new LikeRequestTask(contentType, contentId, operation, callback, platform, activity);

        ILogin onLoginSuccess = new LikeLoginCallback(activity, task, callback);
        DeepLinkLoginHelper.startLoginActivity(activity.getThisActivity(), null, onLoginSuccess, "WorthbuyLikeRequest");

        activity.addResumeListener(new LikeResumeListener(activity));
    }
}
