/*
 * Models a video embedded inside an article body, read from the nested "content" object of a
 * description entry. When that object is missing, parseData returns a fresh empty entity, which
 * fails isLegal because it has no videoUrl. Otherwise parseTypeJson fills this instance and
 * returns it.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/**
 * 文章内部插入的视频
 */
public class ArticleDetailInsertVideoEntity extends ArticleDetailTopVideoEntity {
    public boolean isAdd;
    public int maidianPosition;

    @Override
    public ArticleDetailInsertVideoEntity parseData(JDJSONObject data) {
        JDJSONObject content = data.optJSONObject("content");
        // The fallback is a new instance rather than this, so fields already on this are never
        // returned in that case.
        ArticleDetailInsertVideoEntity entity = content == null ? new ArticleDetailInsertVideoEntity() : parseTypeJson(content);
        return entity;
    }

    @Override
    public boolean isLegal() {
        // Only videoUrl is required, unlike the parent's check, which also needs videoImg.
        return !TextUtils.isEmpty(videoUrl);
    }

    @Override
    public int getType() {
        return 52494403;
    }

    protected ArticleDetailInsertVideoEntity parseTypeJson(JDJSONObject data) {

        if (data != null) {
            videoUnique = data.optString("videoUnique");
            videoId = data.optString("videoId");
            videoUrl = data.optString("videoUrl");
            cacheTime = data.optString("cacheTime");
            code = data.optString("code");
            videoType = data.optString("videoType");
            articleID = data.optString("articleId");
            // The image path is joined with imgHost as it stands now, so the host must be set
            // before parsing to take effect.
            videoImg = WorthBuyUtils.getImageUrl(data.optString("videoImg"), imgHost);
        }
        return this;

    }

}
