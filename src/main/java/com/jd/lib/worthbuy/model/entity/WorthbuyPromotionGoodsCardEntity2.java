/*
 * Two-column promotion card with the same id, sku, delivery and price fields as the single-column
 * card. It has its own picture and text fields and its own view-type code.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

/** 促销商品卡片（双列），由 JDJSON 按字段名绑定 **/
public class WorthbuyPromotionGoodsCardEntity2 implements IWBEntity {
    public String id;
    public String modelType;
    public String skuId;
    public String deliveryClk;
    public int maidian_position;
    public String goodsPic;
    public String recommendTheme;
    public String recommendReason;
    public String authorName;
    public String authorPic;
    /**
     * A string here, while the single-column card keeps likeNum as an int.
     */
    public String likeNum;
    public ProductEntity.InterestPoints interestPoints;
    public WorthbuyPromotionGoodsCardEntity.PriceInfo priceInfo;

    @Override
    public int getType() {
        return 52494485;
    }

    public String getSku() {
        return skuId;
    }

    public String getDeliveryCLK() {
        // Empty or null deliveryClk becomes "-100" here too.
        return TextUtils.isEmpty(deliveryClk) ? "-100" : deliveryClk;
    }
}
