/*
 * Pops the values pending under key from ExposureManager, joined with underscores, and sends them
 * as one album exposure record.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;

import com.weltetia.common.task.Productor;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AlbumExposeTask implements Productor<Void> {
    final String key;
    final String firstSegment;
    final String secondSegment;
    final Context context;
    final String className;
    final String pageId;
    final String eventId;
    final ExposureManager manager;

    AlbumExposeTask(ExposureManager exposureManager, String key, String firstSegment, String secondSegment, Context context, String className, String pageId, String eventId) {
        this.manager = exposureManager;
        this.key = key;
        this.firstSegment = firstSegment;
        this.secondSegment = secondSegment;
        this.context = context;
        this.className = className;
        this.pageId = pageId;
        this.eventId = eventId;
    }

    public final Object run() {
        String popJoinedValues = this.manager.popJoinedValues(this.key, "_");
        // A null pop means no values were pending, so nothing is sent. Otherwise the event
        // parameter is key#first#second#values; for key k, segments a and b and pending values x
        // then y, it is k#a#b#x_y.
        if (popJoinedValues != null) {
            JDMtaUtils.sendExposureData(this.context, this.className, this.pageId, "", this.eventId, this.key + "#" + this.firstSegment + "#" + this.secondSegment + "#" + popJoinedValues, "", "", "");
        }
        return null;
    }
}
