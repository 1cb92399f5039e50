/*
 * Reuses the banner parsing, with its own view type, and stays legal with fewer items.
 */
package com.jd.lib.worthbuy.model.entity;

/**
 * 插TAGBANNER图
 */
public class AlbumMixTgaEntity extends AdverBannerCardEntity {
    @Override
    public int getType() {
        return 52494374;
    }

    @Override
    public boolean isLegal() {
        return true;
    }


}
