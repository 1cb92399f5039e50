/*
 * Pops the values pending under key from ExposureManager, joined with the caller's separator, and
 * sends them as one carousel exposure record that starts with prefix.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.common.task.Productor;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CarouselExposeTask implements Productor<Void> {
    final ExposureManager manager;
    final String key;
    final String separator;
    final String prefix;
    final Context context;
    final String className;
    final String pageId;
    final String pageParam;
    final String eventId;

    CarouselExposeTask(ExposureManager exposureManager, String key, String separator, String prefix, Context context, String className, String pageId, String pageParam, String eventId) {
        this.manager = exposureManager;
        this.key = key;
        this.separator = separator;
        this.prefix = prefix;
        this.context = context;
        this.className = className;
        this.pageId = pageId;
        this.pageParam = pageParam;
        this.eventId = eventId;
    }

    public final Object run() {
        // The pop happens when the task runs, so values added before then join this record and
        // later ones wait for the next report.
        String popJoinedValues = this.manager.popJoinedValues(this.key, this.separator);
        // TextUtils.isEmpty also covers null, so nothing is sent when nothing was pending. For
        // prefix p_, a comma separator and values 1 then 2, the parameter is p_1,2.
        if (!TextUtils.isEmpty(popJoinedValues)) {
            JDMtaUtils.sendExposureData(this.context, this.className, this.pageId, this.pageParam, this.eventId, this.prefix + popJoinedValues, "", "", "");
        }
        return null;
    }
}
