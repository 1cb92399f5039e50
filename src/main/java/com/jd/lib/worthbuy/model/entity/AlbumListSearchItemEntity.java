/*
 * List row for album search with a fixed view type; isLegal always reports false.
 */
package com.jd.lib.worthbuy.model.entity;

/**
 * 合集列表 -- 搜索
 */
public class AlbumListSearchItemEntity implements IWBEntity {

    @Override
    public int getType() {
        return 52494480;
    }

    @Override
    public boolean isLegal() {
        return false;
    }
}
