/*
 * Models the article header that pairs the main image and title with author details. parse copies
 * the keys and returns null for null input, so callers must check before chaining imgHost, which
 * rewrites both the author picture and the main image with the given host.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/**
 * 文章详情-图+作者信息
 */
public class ArticleImgAuthorTextEntity implements IWBEntity{

    public String authorName;
    public String indexImage;
    public String title;
    public String authorId;
    public String authorPic;
    /**
     * Kept as the raw integer from "hasfollowed" rather than turned into a boolean.
     */
    public int hasfollowed;
    public String role;

    @Override
    public int getType() {
        return 52494370;
    }

    @Override
    public boolean isLegal() {
        return true;
    }

    public ArticleImgAuthorTextEntity parse(JDJSONObject data) {
        if (data == null) {
            // Returns null rather than this, so a chained imgHost call would fail on null input.
            return null;
        }
        indexImage = data.optString("indexImage");
        title = data.optString("title");
        authorId = data.optString("authorId");
        authorName = data.optString("authorName");
        authorPic = data.optString("authorPic");
        hasfollowed = data.optInt("hasfollowed");
        role = data.optString("role");
        return this;
    }

    public ArticleImgAuthorTextEntity imgHost(String host) {
        // Both image paths get the same host; nothing else is changed.
        authorPic = WorthBuyUtils.getImageUrl(authorPic, host);
        indexImage = WorthBuyUtils.getImageUrl(indexImage, host);
        return this;
    }
}
