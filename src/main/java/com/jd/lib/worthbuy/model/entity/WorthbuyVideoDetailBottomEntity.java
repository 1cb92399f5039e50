package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

/** 新品详情页底栏的商品价格 **/
public class WorthbuyVideoDetailBottomEntity implements IWBEntity {
    public String skuId;
    public String skuPrice;
    public String opPrice;
    public String plusPrice;

    @Override
    public int getType() {
        return 52494532;
    }

    public WorthbuyVideoDetailBottomEntity parseData(JDJSONObject json) {
        if (json != null) {
            skuId = json.optString("skuId");
            skuPrice = json.optString("skuPrice");
            opPrice = json.optString("opPrice");
            plusPrice = json.optString("plusPrice");
        }
        return this;
    }
}
