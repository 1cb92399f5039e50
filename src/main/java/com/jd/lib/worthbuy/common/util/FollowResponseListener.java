/*
 * Reports the follow outcome and clears FollowHelper's in-progress flag on both completion and
 * error.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class FollowResponseListener implements HttpGroup.OnAllListener {

    final FollowRequestTask task;

    FollowResponseListener(FollowRequestTask task) {
        this.task = task;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (task.callback != null) {
            // Any completed response counts as success whatever its body: action 1 reports 1 and
            // every other action reports 0.
            task.callback.onResult(task.action == 1 ? 1 : 0);
        }
        FollowHelper.loginInProgress = false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int start, int end) {
    }

    @Override
    public void onError(HttpError httpError) {
        // On error the callback is not called. Actions 1 and 2 each show their own failure toast
        // and other actions show none. The cast requires the activity to be a BaseActivity.
        if (task.action == 1) {
            ToastUtils.shortToast((BaseActivity) task.activity, "关注失败");
        } else if (task.action == 2) {
            ToastUtils.shortToast((BaseActivity) task.activity, "取消关注失败");
        }
        FollowHelper.loginInProgress = false;
    }
}
