/*
 * Clears FollowHelper's in-progress flag each time the activity resumes.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.frame.IResumeListener;

final class FollowResumeListener implements IResumeListener {
    @Override
    public void onResume() {
        FollowHelper.loginInProgress = false;
    }
}
