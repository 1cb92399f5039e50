/*
 * Delayed task from GuideHelper.show that dismisses the popup.
 */
package com.jd.lib.worthbuy.view.view;

/**
 * Closes the guide bubble when its time is up, if it is still showing.
 */
final class GuideDismissTask implements Runnable {
    final GuideHelper helper;

    GuideDismissTask(GuideHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        // A finishing activity or an already closed popup is left alone.
        if (!helper.activity.isFinishing() && helper.popup.isShowing()) {
            helper.popup.dismiss();
        }
    }
}
