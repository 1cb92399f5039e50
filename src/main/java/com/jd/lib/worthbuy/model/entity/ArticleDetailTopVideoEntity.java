/*
 * Models the video header of an article detail page. parseTopData first runs the base parseData on
 * the same object and then adds the follow flag, author picture and article id; isLegal requires
 * both a video URL and a preview image.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

/**
 *
 * 只是展示视频的详情页
 */

public class ArticleDetailTopVideoEntity extends WorthbuyVideoDetailTopEntity {
    public boolean hasFollowed;
    public String authorPic;

    @Override
    public int getType() {
        return 52494402;
    }

    public ArticleDetailTopVideoEntity parseTopData(JDJSONObject data) {
        super.parseData(data);
        // Only the value 1 counts as followed; 0, 2 or a missing key all give false.
        hasFollowed = data.optInt("hasfollowed") == 1;
        authorPic = data.optString("authorPic");
        // Read after the base parse, so this value is what articleID holds afterwards.
        articleID = data.optString("articleId");
        return this;
    }

    @Override
    public boolean isLegal() {
        return !TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(videoImg);
    }
}
