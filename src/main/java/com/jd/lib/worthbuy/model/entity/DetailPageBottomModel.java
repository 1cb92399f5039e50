/*
 * Filled entirely in the constructor, which calls parse. Because parse is final, no subclass can
 * replace a method the constructor runs.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * 详情页底栏：商品价格与点赞状态
 */
public class DetailPageBottomModel implements Serializable {
    public String id;
    public String skuId;
    public String skuPrice;
    public String opPrice;
    public String plusPrice;
    public int likeNum;
    public boolean hasLike;
    public int hideFavorite;
    public int subPosition;

    /**
     * A null json gives an instance with null strings, zero counts and hasLike false.
     */
    public DetailPageBottomModel(JDJSONObject json) {
        parse(json);
    }

    protected final void parse(JDJSONObject json) {
        if (json != null) {
            id = json.optString("id");
            skuId = json.optString("skuId");
            skuPrice = json.optString("skuPrice");
            opPrice = json.optString("opPrice");
            plusPrice = json.optString("plusPrice");
            likeNum = json.optInt("likeNum");
            // The flag arrives as the int key hasLiked. Only 1 counts as liked, so 0, 2 or a
            // missing key all give false.
            hasLike = json.optInt("hasLiked") == 1;
            hideFavorite = json.optInt("hideFavorite");
            subPosition = json.optInt("subPosition");
        }
    }
}
