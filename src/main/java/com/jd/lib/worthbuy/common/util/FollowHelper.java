/*
 * Starts a follow or unfollow request for one author, behind a login step. The static
 * loginInProgress flag is set here and makes further calls return at once. It is cleared when the
 * request ends or fails, or when the activity resumes.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.ILogin;

/**
 * 关注、"取消关注"请求 Helper
 */
public final class FollowHelper {

    public static boolean loginInProgress;

    public interface FollowCallback {
        void onResult(int result);
    }

    static {
        loginInProgress = false;
    }

    /**
     * The request task only runs once the login callback fires with the "WorthbuyFollowRequest"
     * tag.
     */
    public static void requestFollow(IMyActivity activity, String authorId, int action, FollowCallback callback) {
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;
        FollowRequestTask task = new FollowRequestTask(authorId, action, callback, activity);
        ILogin loginCallback = new FollowLoginCallback(activity, task);
        DeepLinkLoginHelper.startLoginActivity(activity.getThisActivity(), null, loginCallback, "WorthbuyFollowRequest");
        activity.addResumeListener(new FollowResumeListener());
    }
}
