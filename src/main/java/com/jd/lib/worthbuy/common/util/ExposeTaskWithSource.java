/*
 * Sends one exposure record exactly as ExposureManager.reportExposeWithSource received it,
 * including the page parameter that ExposeTask leaves empty. No pending values are popped, so each
 * call yields one record no matter what was added to the manager; run returns null as its Void
 * result.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;

import com.weltetia.common.task.Productor;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ExposeTaskWithSource implements Productor<Void> {
    final ExposureManager manager;
    final Context context;
    final String className;
    final String pageId;
    final String pageParam;
    final String eventId;
    final String eventParam;

    ExposeTaskWithSource(ExposureManager exposureManager, Context context, String className, String pageId, String pageParam, String eventId, String eventParam) {
        this.manager = exposureManager;
        this.context = context;
        this.className = className;
        this.pageId = pageId;
        this.pageParam = pageParam;
        this.eventId = eventId;
        this.eventParam = eventParam;
    }

    public final Object run() {
        JDMtaUtils.sendExposureData(this.context, this.className, this.pageId, this.pageParam, this.eventId, this.eventParam, "", "", "");
        return null;
    }
}
