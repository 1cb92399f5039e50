/*
 * Bottom bar model of the new-product detail page that reuses the parent's parsing.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

/** 新品详情页底栏：商品价格与点赞状态，字段同单品详情页底栏 **/
public class WorthbuyVideoDetailBottomEntity extends DetailPageBottomModel {

    public WorthbuyVideoDetailBottomEntity() {
        super(null);
    }

    public WorthbuyVideoDetailBottomEntity parseData(JDJSONObject json) {
        parse(json);
        // Returns itself so construction and parsing fit in one expression.
        return this;
    }
}
