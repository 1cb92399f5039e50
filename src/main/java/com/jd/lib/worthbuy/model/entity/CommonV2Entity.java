/*
 * Shared fields for second-generation list cards. They use the same "-100" placeholder accessors
 * as CardEntity through its package-level standard helper. No parse method is declared here, and
 * Skus and Content are plain nested shapes with public fields.
 */
package com.jd.lib.worthbuy.model.entity;

import java.util.List;

/**
 * 2代列表卡片（由 JDJSON 按字段名绑定）的公共字段
 */
public abstract class CommonV2Entity implements IWBEntity {
    public String id;
    public String srv;
    public String topSkuId;
    public String deliveryClk;
    public int hasLiked;
    public int likeNum;
    public int linkage;
    public int pageView;
    public String modelType;
    public int moduleId;
    public String activityId;
    public int subPosition;
    public String tabName;
    public String sku;
    public int maidian_position;
    public int pageNum;

    /**
     * Reports deliveryClk, or "-100" when it is null or empty.
     */
    public String getStandardBiInfo() {
        return CardEntity.standard(deliveryClk);
    }

    public String getStandardSku() {
        return CardEntity.standard(sku);
    }

    public String getStandardTestId() {
        return CardEntity.standard(srv);
    }

    /**
     * Holds one product's image, price and sku id, all as strings.
     */
    public static class Skus {
        public String img;
        public String price;
        public String sku;
    }

    public static class Content {
        public String img;
        public List<String> lightspots;
        public List<String> decisionInfos;
        public List<String> imgList;
        public String price;
        public String skuId;
        public String title;
    }
}
