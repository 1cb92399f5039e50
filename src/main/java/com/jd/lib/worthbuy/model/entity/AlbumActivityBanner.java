/*
 * Activity banner whose view type comes from the inherited modeType string. Parsing is left
 * entirely to BannerEntity.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

/**
 * 活动banner，按modeType区分展示类型
 */
public class AlbumActivityBanner extends BannerEntity {

    /**
     * Each known modeType maps to its own view-type constant. Any other value, null included,
     * falls through to 52494336.
     */
    @Override
    public int getType() {
        if (TextUtils.equals(modeType, "bannerActivity1")) {
            return 52494383;
        } else if (TextUtils.equals(modeType, "bannerActivity2")) {
            return 52494384;
        } else if (TextUtils.equals(modeType, "bannerActivity3")) {
            return 52494385;
        } else if (TextUtils.equals(modeType, "bannerCustom")) {
            return 52494432;
        }
        return 52494336;
    }

    @Override
    public boolean isLegal() {
        return true;
    }

    @Override
    public void parseData(JDJSONObject json) {
        super.parseData(json);
    }


}
