/*
 * Parses a mixed-sales card: heading text, a background image and a list of sale items, each read
 * from one object of the content array. content is replaced by a new list at the start of every
 * parseData call, even for null input, so a reparse never keeps stale items. The card is shown
 * only when at least three items were parsed.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

/** 混排特卖卡片（modelType mixSales）：标题、背景与三件商品 **/
public class MixSalesEntity implements IWBEntity {
    public String title;
    public String subTitle;
    public String backgroundImg;
    public String modelType;
    public int mMaidianPos;
    public List<MixSaleContent> content;

    @Override
    public int getType() {
        return 52494500;
    }

    @Override
    public boolean isLegal() {
        // Fewer than three items, a content list still null because parseData never ran, or
        // parsing of null input all make the card illegal.
        return content != null && content.size() >= 3;
    }

    public MixSalesEntity parseData(JDJSONObject json) {
        // Creating the list before the null check means parseData(null) leaves an empty list
        // rather than null.
        content = new ArrayList<>();
        if (json == null) {
            return this;
        }
        title = json.optString("title");
        subTitle = json.optString("subTitle");
        backgroundImg = json.optString("backgroundImg");
        modelType = json.optString("modelType");
        JDJSONArray array = json.optJSONArray("content");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JDJSONObject item = array.optJSONObject(i);
                // Elements that are not objects are skipped, so two valid items among four
                // elements still fail isLegal.
                if (item != null) {
                    MixSaleContent sale = new MixSaleContent();
                    sale.id = item.optString("id");
                    sale.skuId = item.optString("skuId");
                    sale.skuImg = item.optString("skuImg");
                    sale.price = item.optString("price");
                    sale.origPrice = item.optString("origPrice");
                    sale.promotionTag = item.optString("promotionTag");
                    sale.deliveryClk = item.optString("deliveryClk");
                    content.add(sale);
                }
            }
        }
        return this;
    }

    /** 一件特卖商品 **/
    public static class MixSaleContent implements java.io.Serializable {
        public String id;
        public String skuId;
        public String skuImg;
        public String price;
        public String origPrice;
        public String promotionTag;
        public String deliveryClk;

        public String getSkuid() {
            return skuId;
        }

        public String getBiInfo() {
            // Uses the same fallback as TabEntity.getBiInfo.
            return TextUtils.isEmpty(deliveryClk) ? "-100" : deliveryClk;
        }
    }
}
