/*
 * Header card for the selected-album list: title, description and background, with a fixed type.
 */
package com.jd.lib.worthbuy.model.entity;

/**
 * 精选合集列表顶部卡片
 */
public class AlbumSelectedListTopEntity implements IWBEntity {
    public String mTitle;
    public String mDes;
    public String mBackBg;


    @Override
    public int getType() {
        return 52494471;
    }

    @Override
    public boolean isLegal() {
        return true;
    }

}
