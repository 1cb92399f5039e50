/*
 * Parameters read from JSON by parse, which returns this so it can be chained after construction.
 * The model counts as legal only when unionId is non-empty.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * CPS 推广参数，打开商品页前用 unpl 接口换取推广链接
 */
public class CpsModel implements Serializable {
    public String unionId;
    public String subPosition;
    public String id;
    public String pin;
    public String style;
    /**
     * parse does not read channel, so it stays null unless set directly.
     */
    public String channel;

    public CpsModel parse(JDJSONObject json) {
        if (json != null) {
            unionId = json.optString("unionId");
            // subPosition is kept as a string here, unlike the int subPosition in the other
            // models.
            subPosition = json.optString("subPosition");
            id = json.optString("id");
            pin = json.optString("pin");
            style = json.optString("style");
        }
        return this;
    }

    public boolean isLegal() {
        return !TextUtils.isEmpty(unionId);
    }
}
