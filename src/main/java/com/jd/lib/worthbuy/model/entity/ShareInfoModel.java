/*
 * Reads the four share values from a detail page's JSON. imgHost then rewrites only the avatar; it
 * must follow parse, because a later parse would overwrite the rewritten avatar.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/**
 * 详情页分享信息（接口 shareInfo）
 */
public class ShareInfoModel {
    public String url;
    public String title;
    public String content;
    public String avatar;

    public ShareInfoModel parse(JDJSONObject json) {
        if (json != null) {
            url = json.optString("url");
            title = json.optString("title");
            content = json.optString("content");
            avatar = json.optString("avatar");
        }
        return this;
    }

    public ShareInfoModel imgHost(String host) {
        avatar = WorthBuyUtils.getImageUrl(avatar, host);
        return this;
    }
}
