/*
 * Pops the values pending under key, joined with underscores, and sends them as one video record
 * for the detail page, using the page parameter given when the report was made. A null pop means
 * no values were pending, so nothing is sent; for pending values a then b the event parameter is
 * a_b.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.task.Productor;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class VideoExposeTask implements Productor<Void> {
    final ExposureManager manager;
    final String key;
    final BaseActivity activity;
    final String pageParam;

    VideoExposeTask(ExposureManager exposureManager, String key, BaseActivity baseActivity, String pageParam) {
        this.manager = exposureManager;
        this.key = key;
        this.activity = baseActivity;
        this.pageParam = pageParam;
    }

    public final Object run() {
        String popJoinedValues = this.manager.popJoinedValues(this.key, "_");
        if (popJoinedValues != null) {
            JDMtaUtils.sendExposureData(this.activity, "com.jd.lib.worthbuy.view.activity.ArticleDetailActivity", "WorthBuy_ExperienceDetail", this.pageParam, "WorthBuyExperienceDetail_VideoSuccess", popJoinedValues, "", "", "");
        }
        return null;
    }
}
