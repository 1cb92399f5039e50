/*
 * An inserted image banner that uses one view type for both layouts but needs a different number
 * of images for each.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

/**
 * 列表中插入的图片 banner（modelType bannerMixTab1 一张 / bannerMixTab2 两张）
 */
public class WorthbuyInsertImgBannerEntity extends BannerEntity {

    @Override
    public int getType() {
        return 52494491;
    }

    @Override
    public boolean isLegal() {
        if (content == null) {
            return false;
        }
        // bannerMixTab1 needs one image. Any other modeType, bannerMixTab2 included, needs two, so
        // a bannerMixTab2 with one image is hidden.
        return TextUtils.equals(modeType, "bannerMixTab1") ? content.size() >= 1 : content.size() >= 2;
    }
}
