/*
 * Sends column-list item exposures. It pops the values pending under the literal key "key", joined
 * with ampersands, and sends the prefix, an underscore and the joined values.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.task.Productor;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ColumnExposeTask implements Productor<Void> {
    final ExposureManager manager;
    final String prefix;
    final BaseActivity activity;

    ColumnExposeTask(ExposureManager exposureManager, String prefix, BaseActivity baseActivity) {
        this.manager = exposureManager;
        this.prefix = prefix;
        this.activity = baseActivity;
    }

    public final Object run() {
        String popJoinedValues = this.manager.popJoinedValues("key", "&");
        // For prefix c and pending values a then b the parameter is c_a&b. A null pop means
        // nothing was pending, so nothing is sent.
        if (popJoinedValues != null) {
            JDMtaUtils.sendExposureData(this.activity, "com.jd.lib.worthbuy.view.activity.WorthbuyColumnListActivity", "WorthBuy_ColumnList", "", "WorthBuy_ColumnListItemExpo", this.prefix + "_" + popJoinedValues, "", "", "");
        }
        return null;
    }
}
