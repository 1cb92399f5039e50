/*
 * Holds the header image of the promotion list. It counts as legal only after parseData has read a
 * non-empty titleImg.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

/** 促销商品列表页的头图 **/
public class WorthbuyPromotionGoodsTitleImageEntity implements IWBEntity {
    public String titleImg;

    @Override
    public int getType() {
        return 52494470;
    }

    @Override
    public boolean isLegal() {
        return !TextUtils.isEmpty(titleImg);
    }

    public void parseData(JDJSONObject json) {
        // A null object leaves titleImg as it was.
        if (json != null) {
            titleImg = json.optString("titleImg");
        }
    }
}
