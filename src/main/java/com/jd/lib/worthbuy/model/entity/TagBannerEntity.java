/*
 * Reads the tag page's banner from the nested tagBanner object of the page JSON, not from the
 * object passed in directly.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

/** 标签页顶部 banner：标签名、描述与背景图 **/
public class TagBannerEntity implements IWBEntity {
    public String title;
    public String desc;
    public String bannerImg;

    @Override
    public int getType() {
        return 52494501;
    }

    @Override
    public boolean isLegal() {
        // Without a banner image the row is dropped, even if title and desc were parsed.
        return !TextUtils.isEmpty(bannerImg);
    }

    public TagBannerEntity parse(JDJSONObject json) {
        // A null page or a missing tagBanner leaves all three fields unset, so isLegal is false.
        JDJSONObject banner = json == null ? null : json.optJSONObject("tagBanner");
        if (banner != null) {
            title = banner.optString("title");
            desc = banner.optString("desc");
            bannerImg = banner.optString("img");
        }
        return this;
    }
}
