/*
 * Reads the column name, summary and header image for the top of a column list page. A null object
 * leaves all three unset, but the entity is still returned.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

/** 专栏列表页头部：专栏名、简介与头图 **/
public class WorthbuyColumnListTopEntity implements IWBEntity {
    public String columnName;
    public String columnSummary;
    public String indexImage;

    @Override
    public int getType() {
        return 52494502;
    }

    public WorthbuyColumnListTopEntity parseData(JDJSONObject json) {
        if (json != null) {
            columnName = json.optString("columnName");
            columnSummary = json.optString("columnSummary");
            indexImage = json.optString("indexImage");
        }
        return this;
    }
}
