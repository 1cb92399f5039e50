/*
 * Pops the values pending under key, joined with underscores, and sends them as one list
 * promotion-product record. The page parameter is read from the activity's pageParam field when
 * run executes, not when the task is built. A null pop means nothing was pending, so nothing is
 * sent.
 */
package com.jd.lib.worthbuy.common.util;

import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.common.task.Productor;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ListExposeTask implements Productor<Void> {
    final ExposureManager manager;
    final String key;
    final WorthbuyListActivity activity;

    ListExposeTask(ExposureManager exposureManager, String key, WorthbuyListActivity worthbuyListActivity) {
        this.manager = exposureManager;
        this.key = key;
        this.activity = worthbuyListActivity;
    }

    public final Object run() {
        String popJoinedValues = this.manager.popJoinedValues(this.key, "_");
        if (popJoinedValues != null) {
            JDMtaUtils.sendExposureData(this.activity, "com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity", "WorthBuy_List", this.activity.pageParam, "WorthBuyList_PromotionProductExpo", popJoinedValues, "", "", "");
        }
        return null;
    }
}
