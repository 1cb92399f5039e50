/*
 * Single-column promotion card whose fields are filled by name. It has a fixed view-type code and
 * a delivery click value that never comes back empty.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

/** 促销商品卡片（单列），由 JDJSON 按字段名绑定 **/
public class WorthbuyPromotionGoodsCardEntity implements IWBEntity {
    public String id;
    public String modelType;
    public String skuId;
    public String deliveryClk;
    public int maidian_position;
    public String title;
    public String indexImage;
    public String summary;
    public String authorName;
    public String authorPic;
    public String promotionTag;
    public String discountTag;
    /**
     * Stays -1 whenever no value is set for it.
     */
    public int storePercent = -1;
    public int likeNum;
    public ProductEntity.InterestPoints interestPoints;
    public PriceInfo priceInfo;

    @Override
    public int getType() {
        return 52494484;
    }

    public String getSku() {
        return skuId;
    }

    public String getDeliveryCLK() {
        // A null or empty deliveryClk gives the fixed string "-100", so callers always get a
        // non-empty value.
        return TextUtils.isEmpty(deliveryClk) ? "-100" : deliveryClk;
    }

    /** 价格：到手价、原价、plus 价 **/
    public static class PriceInfo implements java.io.Serializable {
        public String price;
        public String opPrice;
        public String plusPrice;
    }
}
