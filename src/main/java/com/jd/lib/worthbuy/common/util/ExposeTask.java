/*
 * Sends one exposure record with the fields it was built with and an empty page parameter. Unlike
 * the popping tasks, it reads no pending values, so each reportExpose call yields exactly one
 * record; reportSuperiorAlbumBanner reaches it only after doing its own pop.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;

import com.weltetia.common.task.Productor;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ExposeTask implements Productor<Void> {
    final ExposureManager manager;
    final Context context;
    final String className;
    final String pageId;
    final String eventId;
    final String eventParam;

    ExposeTask(ExposureManager exposureManager, Context context, String className, String pageId, String eventId, String eventParam) {
        this.manager = exposureManager;
        this.context = context;
        this.className = className;
        this.pageId = pageId;
        this.eventId = eventId;
        this.eventParam = eventParam;
    }

    public final Object run() {
        JDMtaUtils.sendExposureData(this.context, this.className, this.pageId, "", this.eventId, this.eventParam, "", "", "");
        return null;
    }
}
