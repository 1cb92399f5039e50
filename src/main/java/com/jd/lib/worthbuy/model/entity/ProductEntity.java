/*
 * Parses a goods card from the feed JSON into the CardEntity fields plus picture, recommendation
 * text, overseas info, interest points and an optional jump target. Subclasses such as
 * NewProductEntity reuse parse and override only getType. The nested InterestPoints is bound by
 * field name through JDJSON.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

/**
 * 好物商品卡片（modelType niceGoods）
 */
public class ProductEntity extends CardEntity {
    public String goodsPic;
    public String videoImage;
    public String recommendTheme;
    public String recommendReason;
    public String activityLabelUrl;
    public boolean jdSelection;
    public boolean isOverSea;
    public String countryNameCn;
    public String countryFlagImg;
    public int showCallBack;
    public InterestPoints interestPoints;
    public boolean isRoundConner;
    public boolean isWhiteBg;

    @Override
    public int getType() {
        return 52494377;
    }

    @Override
    public ProductEntity parse(JDJSONObject json) {
        if (json == null) {
            return this;
        }
        id = json.optString("id");
        sku = json.optString("skuId");
        srv = json.optString("srv");
        deliveryClk = json.optString("deliveryClk");
        modelType = json.optString("modelType");
        subPosition = json.optInt("subPosition");
        hasLiked = json.optInt("hasLiked");
        likeNum = json.optInt("likeNum");
        linkage = json.optInt("linkage");
        style = json.optString("style");
        goodsPic = json.optString("goodsPic");
        videoImage = json.optString("videoImage");
        recommendTheme = json.optString("recommendTheme");
        recommendReason = json.optString("recommendReason");
        activityLabelUrl = json.optString("activityLabelUrl");
        // jdSelection and isOversea are read as JSON booleans, while isWhiteBg below is an int
        // where only 1 means true.
        jdSelection = json.optBoolean("jdSelection");
        // The JSON key is isOversea with a lower-case s, unlike the field name.
        isOverSea = json.optBoolean("isOversea");
        countryNameCn = json.optString("countryNameCn");
        countryFlagImg = json.optString("countryFlagImg");
        showCallBack = json.optInt("showCallBack");
        goodPriceFlag = json.optInt("goodPriceFlag");
        isWhiteBg = json.optInt("isWhiteBg") == 1;
        // interestPoints is never null after parse, because a missing object yields an empty
        // InterestPoints.
        interestPoints = InterestPoints.parse(json.optJSONObject("interestPoints"));
        // The jump object is serialised back to text and re-parsed into JumpEntity. Without a jump
        // object, jumpEntity keeps its current value.
        if (json.optJSONObject("jump") != null) {
            jumpEntity = JDJSON.parseObject(json.optJSONObject("jump").toString(), JumpEntity.class);
        }
        return this;
    }

    /**
     * 商品利益点：最低价说明、满减等
     */
    public static class InterestPoints implements java.io.Serializable {
        public String minPriceDesc;
        public String fullReduction;
        public String joinActive;
        public String flagsPf;
        public String whiteBar;

        static InterestPoints parse(JDJSONObject json) {
            // Binding by name means only JSON keys matching these five field names are read.
            return json == null ? new InterestPoints() : JDJSON.parseObject(json.toString(), InterestPoints.class);
        }
    }
}
