/*
 * Models one product block inside an article. parse copies the title, prices and flags and keeps
 * only the first entry of "imgList" as the image. appendImgHost then joins that image with a host.
 * shouldPushToPopList decides from the price whether the product qualifies for the pop list.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/**
 * 存放文章详情-商品
 */
public class ArticleProductEntity implements IWBEntity {
    public String title;
    public String img;
    public String skuId;
    public String price;
    public String opPrice;
    public boolean jdSelection;
    public String activityLabelUrl;
    public String plusPrice;//plus 价格


    @Override
    public int getType() {
        return 52494349;
    }

    @Override
    public boolean isLegal() {
        return true;
    }

    public boolean shouldPushToPopList(){
        // isNumeric is checked first, so Float.valueOf only sees strings it accepts; "19.9" gives
        // true, while "0" and "0.00" give false.
        return WorthBuyUtils.isNumeric(price) && Float.valueOf(price) > 0;
    }

    public ArticleProductEntity parse(JDJSONObject data) {
        if (data != null) {
            title = data.optString("title");

            JDJSONArray imgArray = data.optJSONArray("imgList");
            // When "imgList" is missing or empty, img keeps its previous value, which is null on a
            // new object.
            if (imgArray != null && imgArray.size() > 0) {
                img = data.optJSONArray("imgList").optString(0);
            }

            skuId = data.optString("skuId");
            price = data.optString("price");
            opPrice = data.optString("opPrice");
            jdSelection = data.optBoolean("jdSelection");
            activityLabelUrl = data.optString("activityLabelUrl");

            // plusPrice is kept as the raw string, with no numeric check.
            plusPrice = data.optString("plusPrice");

        }
        return this;
    }

    public ArticleProductEntity appendImgHost(String host) {
        img = WorthBuyUtils.getImageUrl(img, host);
        return this;
    }
}
