/*
 * A picture row under the tab that is legal only when its flag is on and an image URL is set.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

/** tab 下方图片（TabEntity.belowPicture） **/
public class TabBelowPictureEntity implements IWBEntity {
    public String imgUrl;
    public boolean shouldShowPicture;

    @Override
    public int getType() {
        return 52494494;
    }

    @Override
    public boolean isLegal() {
        // Both conditions are needed: an image with shouldShowPicture false is still hidden.
        return shouldShowPicture && !TextUtils.isEmpty(imgUrl);
    }
}
