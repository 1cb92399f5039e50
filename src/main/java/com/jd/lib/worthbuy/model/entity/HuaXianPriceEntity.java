/*
 * Reads title and content from JSON and returns this. A null input leaves both fields unchanged,
 * which is null on a new instance.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * 划线价说明（接口 priceExplain）：标题与说明文字
 */
public class HuaXianPriceEntity implements Serializable {
    public String title;
    public String content;

    public HuaXianPriceEntity parseHuaXianPriceEntity(JDJSONObject json) {
        if (json != null) {
            title = json.optString("title");
            content = json.optString("content");
        }
        return this;
    }
}
