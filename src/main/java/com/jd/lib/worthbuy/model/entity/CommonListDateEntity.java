/*
 * Separator row parsed from title, date, hasColor and num. It is shown only when the title is
 * non-empty.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

/** 列表中的日期分隔行（modelType separator） **/
public class CommonListDateEntity implements IWBEntity {
    public String title;
    public String date;
    public int hasColor;
    public int num;
    public int isNewListStyle;

    @Override
    public int getType() {
        // isNewListStyle is not read from JSON here. Only the value 1 selects the new-style view
        // type; any other value, including the default 0, selects the old one.
        return isNewListStyle == 1 ? 52494496 : 52494497;
    }

    @Override
    public boolean isLegal() {
        return !TextUtils.isEmpty(title);
    }

    public void parseData(JDJSONObject json) {
        // A null json leaves all fields as they were.
        if (json != null) {
            title = json.optString("title");
            date = json.optString("date");
            hasColor = json.optInt("hasColor");
            num = json.optInt("num");
        }
    }
}
