package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.IResumeListener;

/**
 * Runs once: it removes itself on the first resume, then lets new follows through.
 */
final class FollowResumeListener implements IResumeListener {
    final IMyActivity activity;

    FollowResumeListener(IMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
        activity.removeResumeListener(this);
        FollowHelper.loginInProgress = false;
    }
}
