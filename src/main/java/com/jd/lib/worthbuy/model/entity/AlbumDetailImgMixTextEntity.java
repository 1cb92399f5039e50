/*
 * Models one image-and-description block of an album detail page. It is legal only when both texts
 * are non-empty.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/**
 * 合集详情图文实体
 */
public class AlbumDetailImgMixTextEntity implements IWBEntity {
    //详情图文信息
    public String mImg;
    public String mDes;
    public String mId;

    @Override
    public int getType() {
        // An mId starting with "678,681" selects 52494420. Anything else, null included, selects
        // 52494336.
        return (!TextUtils.isEmpty(mId) && mId.startsWith("678,681")) ? 52494420 : 52494336;
    }

    @Override
    public boolean isLegal() {
        return !TextUtils.isEmpty(mImg) && !TextUtils.isEmpty(mDes);
    }

    public AlbumDetailImgMixTextEntity parse(JDJSONObject json) {
        if (json == null) {
            // Returns null rather than this, so a chained call such as
            // parse(null).appendImgHost(host) throws NullPointerException.
            return null;
        }
        mImg = json.optString("img");
        mDes = json.optString("description");
        return this;
    }

    //图片地址补全host
    public AlbumDetailImgMixTextEntity appendImgHost(String host) {
        mImg = WorthBuyUtils.getImageUrl(mImg, host);
        return this;
    }

    public AlbumDetailImgMixTextEntity setId(String id) {
        // An empty or null id is ignored, and the previous mId is kept.
        if (!TextUtils.isEmpty(id)) {
            mId = id;
        }
        return this;
    }


}
