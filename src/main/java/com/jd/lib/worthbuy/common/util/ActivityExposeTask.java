/*
 * Sends one exposure record for an activity with the class name, page id, page parameter, event id
 * and event parameter it was built with, once ExposureManager.reportActivityExposure has queued it
 * on the task manager. Nothing is popped from the manager's pending values; the last three
 * arguments of the send are empty strings, and run returns null as its Void result.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.task.Productor;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ActivityExposeTask implements Productor<Void> {
    final ExposureManager manager;
    final BaseActivity activity;
    final String className;
    final String pageId;
    final String pageParam;
    final String eventId;
    final String eventParam;

    ActivityExposeTask(ExposureManager exposureManager, BaseActivity baseActivity, String className, String pageId, String pageParam, String eventId, String eventParam) {
        this.manager = exposureManager;
        this.activity = baseActivity;
        this.className = className;
        this.pageId = pageId;
        this.pageParam = pageParam;
        this.eventId = eventId;
        this.eventParam = eventParam;
    }

    public final Object run() {
        JDMtaUtils.sendExposureData(this.activity, this.className, this.pageId, this.pageParam, this.eventId, this.eventParam, "", "", "");
        return null;
    }
}
