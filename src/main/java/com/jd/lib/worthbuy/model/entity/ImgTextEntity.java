/*
 * Header image-and-text block with one parse path for each JSON layout. The layouts differ in
 * their image, title and description keys. Both paths pass the image with the host to
 * WorthBuyUtils.getImageUrl.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/** 详情页顶部的标题图文：头图、标题、副标题与描述；style 区分页面 **/
public class ImgTextEntity implements IWBEntity {
    public String img;
    public String title;
    public String subTitle;
    public String desc;
    public int style;

    @Override
    public int getType() {
        // The view type is a base plus style: style 0 gives the base and style 2 the base plus 2.
        // Neither parse method sets style, so the page is chosen through setStyle.
        return 52494504 + style;
    }

    /** 1代结构 **/
    public ImgTextEntity parse(JDJSONObject json, String imgHost) {
        if (json != null) {
            img = WorthBuyUtils.getImageUrl(json.optString("inventoryImg"), imgHost);
            title = json.optString("mainTitle");
            subTitle = json.optString("subTitle");
            desc = json.optString("desc");
        }
        return this;
    }

    /** 2代结构 **/
    public ImgTextEntity parseDetail(JDJSONObject json, String imgHost) {
        if (json != null) {
            img = WorthBuyUtils.getImageUrl(json.optString("indexImage"), imgHost);
            title = json.optString("title");
            subTitle = json.optString("subTitle");
            // In this layout the description comes from the key summary, not desc.
            desc = json.optString("summary");
        }
        return this;
    }

    public ImgTextEntity setStyle(int style) {
        this.style = style;
        return this;
    }
}
