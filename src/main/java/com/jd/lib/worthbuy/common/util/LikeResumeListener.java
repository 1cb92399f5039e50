/*
 * Clears WorthbuyLikeHelper's in-progress flag on the next activity resume; it unregisters itself
 * first, so it fires only once.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.IResumeListener;

final class LikeResumeListener implements IResumeListener {
    final IMyActivity activity;

    LikeResumeListener(IMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
        activity.removeResumeListener(this);
        WorthbuyLikeHelper.loginInProgress = false;
    }
}
