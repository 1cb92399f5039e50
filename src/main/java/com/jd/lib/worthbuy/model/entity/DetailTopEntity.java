/*
 * Parses the top block of a product detail page: scalar fields, interest points through
 * ProductEntity.InterestPoints.parse, and a list of product pictures. The block is legal only when
 * at least one picture was parsed. parse returns this even for null input, so it can be chained
 * after new.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

/** 好物详情页顶部：商品图、推荐主题与理由、作者 **/
public class DetailTopEntity implements IWBEntity {
    public String id;
    public String skuId;
    public String authorId;
    public String authorName;
    public String recommendTheme;
    public String recommendReason;
    public String activityLabelUrl;
    /**
     * parse does not read isOverSea, countryNameCn or countryFlagImg, so they keep their defaults
     * unless set directly.
     */
    public boolean jdSelection;
    public boolean isOverSea;
    public String countryNameCn;
    public String countryFlagImg;
    public int goodPriceFlag;
    public boolean needUpMove;
    public ProductEntity.InterestPoints interestPoints;
    public List<ProductPicEntity> summaryPicInfo = new ArrayList<>();

    @Override
    public int getType() {
        return 52494533;
    }

    @Override
    public boolean isLegal() {
        return !summaryPicInfo.isEmpty();
    }

    public DetailTopEntity parse(JDJSONObject json) {
        if (json == null) {
            return this;
        }
        id = json.optString("id");
        skuId = json.optString("skuId");
        authorId = json.optString("authorId");
        authorName = json.optString("authorName");
        recommendTheme = json.optString("recommendTheme");
        recommendReason = json.optString("recommendReason");
        activityLabelUrl = json.optString("activityLabelUrl");
        jdSelection = json.optBoolean("jdSelection");
        goodPriceFlag = json.optInt("goodPriceFlag");
        // Only the int 1 sets needUpMove. Any other value or a missing key leaves it false.
        needUpMove = json.optInt("needUpMove") == 1;
        interestPoints = ProductEntity.InterestPoints.parse(json.optJSONObject("interestPoints"));
        JDJSONArray pics = json.optJSONArray("summaryPicInfo");
        // Pictures are appended to summaryPicInfo without clearing it first, so a second parse on
        // the same instance adds another copy of every picture.
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                JDJSONObject pic = pics.optJSONObject(i);
                if (pic != null) {
                    ProductPicEntity entity = new ProductPicEntity();
                    entity.url = pic.optString("url");
                    entity.whiteEdge = pic.optInt("whiteEdge");
                    summaryPicInfo.add(entity);
                }
            }
        }
        return this;
    }

    /** 一张商品图；whiteEdge 为 1 时四周留白 **/
    public static class ProductPicEntity implements java.io.Serializable {
        public String url;
        public int whiteEdge;
    }
}
