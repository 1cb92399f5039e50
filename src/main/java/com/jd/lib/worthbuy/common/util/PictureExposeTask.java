/*
 * Sends the picture exposures of a detail page by popping the values pending under
 * ExposureKeys.TAG, joined with @, and prefixing them with three segments.
 */
package com.jd.lib.worthbuy.common.util;

import com.jd.lib.worthbuy.view.holder.ExposureKeys;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.task.Productor;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PictureExposeTask implements Productor<Void> {
    final ExposureManager manager;
    final String firstSegment;
    final String secondSegment;
    final String thirdSegment;
    final BaseActivity activity;

    PictureExposeTask(ExposureManager exposureManager, String firstSegment, String secondSegment, String thirdSegment, BaseActivity baseActivity) {
        this.manager = exposureManager;
        this.firstSegment = firstSegment;
        this.secondSegment = secondSegment;
        this.thirdSegment = thirdSegment;
        this.activity = baseActivity;
    }

    public final Object run() {
        String popJoinedValues = this.manager.popJoinedValues(ExposureKeys.TAG, "@");
        // For segments a, b and c and pending values x then y, the event parameter is a_b_c_x@y. A
        // null pop means nothing was pending, so nothing is sent.
        if (popJoinedValues != null) {
            JDMtaUtils.sendExposureData(this.activity, "com.jd.lib.worthbuy.view.activity.ArticleDetailActivity", "WorthBuy_ExperienceDetail", "", "WorthBuyExperienceDetail_PictureExpo", this.firstSegment + "_" + this.secondSegment + "_" + this.thirdSegment + "_" + popJoinedValues, "", "", "");
        }
        return null;
    }
}
