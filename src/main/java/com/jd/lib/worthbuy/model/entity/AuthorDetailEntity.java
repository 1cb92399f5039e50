/*
 * Builds an author recommendation record for a product from a JSON object, copying each string
 * field and passing the picture link through WorthBuyUtils.getImageUrl. The constructor is the
 * only place fields are filled, so the type code and legality check depend on no parsed data.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

import org.json.JSONObject;

public class AuthorDetailEntity implements IWBEntity {
    /**
     * Set from the authorId constructor argument, not from the JSON, so it can differ from the
     * authorId field.
     */
    public String id;

    /**
     * 作者ID
     */
    public String authorId;
    public String authorName;
    /**
     * 作者头像链接
     */
    private String authorPic;
    /**
     * 推荐主题
     */
    public String recommendTheme;
    /**
     * 推荐理由
     */
    public String recommendReason;

    /**
     * 商品价格
     */
    public String skuPrice;
    /**
     * 道具白条标识
     */
    public String whiteBar;
    /**
     * 京币前标
     */
    public String flagsPf;
    /**
     * 是否参与活动
     */
    public String joinActive;
    /**
     * 低价描述文案
     */
    public String minPriceDesc;

    @Override
    public int getType() {
        // Same constant for every instance.
        return 52494356;
    }

    @Override
    public boolean isLegal() {
        // Every instance counts as legal, even one built from a null JSON object.
        return true;
    }

    public AuthorDetailEntity(JSONObject jsonObject, String skuId, String authorId) {
        // With a null object no field is assigned, so all stay null rather than empty.
        if (jsonObject != null) {
            this.id = authorId;

            // optString yields an empty string for a missing key, so absent fields read "" instead
            // of null.
            this.authorId = jsonObject.optString("authorId");
            this.authorName = jsonObject.optString("authorName");
            // A relative picture link gets the default image host.
            this.authorPic = WorthBuyUtils.getImageUrl(jsonObject.optString("authorPic"), null);
            this.recommendTheme = jsonObject.optString("recommendTheme");
            this.recommendReason = jsonObject.optString("recommendReason");
            this.skuPrice = jsonObject.optString("skuPrice");
            this.whiteBar = jsonObject.optString("whiteBar");
            this.flagsPf = jsonObject.optString("flagsPf");
            this.joinActive = jsonObject.optString("joinActive");
            this.minPriceDesc = jsonObject.optString("minPriceDesc");
        }
    }
}
