/*
 * Reads the top of the video detail page from a JSON object into flat fields. Only a non-empty
 * videoUrl makes the entity legal, so every other field may be empty.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/** 视频详情页顶部：视频与作者、商品 **/
public class WorthbuyVideoDetailTopEntity implements IWBEntity {
    public String id;
    public String title;
    public String desc;
    public String authorId;
    public String authorName;
    public String skuId;
    public String articleID;
    /**
     * parseData does not read this from the JSON. Whatever it holds when parseData runs is used to
     * build videoImg, so it has to be set first.
     */
    public String imgHost;
    public String videoId;
    public String videoUrl;
    public String videoImg;
    public String videoUnique;
    public String videoType;
    public String cacheTime;
    public String code;
    public int buyShow;

    @Override
    public int getType() {
        return 52494531;
    }

    @Override
    public boolean isLegal() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public WorthbuyVideoDetailTopEntity parseData(JDJSONObject data) {
        if (data == null) {
            // A null object leaves every field as it was and still returns this, so chained calls
            // keep working.
            return this;
        }
        id = data.optString("id");
        title = data.optString("title");
        // desc comes from the recommendReason key, not from a desc key.
        desc = data.optString("recommendReason");
        authorId = data.optString("authorId");
        authorName = data.optString("authorName");
        skuId = data.optString("skuId");
        buyShow = data.optInt("buyShow");
        videoUnique = data.optString("videoUnique");
        videoId = data.optString("videoId");
        videoUrl = data.optString("videoUrl");
        cacheTime = data.optString("cacheTime");
        code = data.optString("code");
        videoType = data.optString("videoType");
        videoImg = WorthBuyUtils.getImageUrl(data.optString("videoImg"), imgHost);
        return this;
    }
}
