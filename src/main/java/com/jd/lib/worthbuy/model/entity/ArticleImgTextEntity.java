/*
 * Holds an article's main image and title for a simple image-and-text row; parse copies both keys,
 * and appendImgHost joins the image path with a host through WorthBuyUtils.getImageUrl.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

public class ArticleImgTextEntity implements IWBEntity {

    public String indexImage;
    public String title;
    @Override
    public int getType() {
        return 52494350;
    }

    @Override
    public boolean isLegal() {
        return true;
    }

    /**
     * Null input leaves the fields unchanged and still returns this for chaining.
     */
    public ArticleImgTextEntity parse(JDJSONObject data) {
        if (data != null) {
            indexImage = data.optString("indexImage");
            title = data.optString("title");
        }
        return this;
    }

    public ArticleImgTextEntity appendImgHost(String host) {
        indexImage = WorthBuyUtils.getImageUrl(indexImage, host);
        return this;
    }
}
