/*
 * Album card for the list page, adding title, author, goods count and skus to CommonV2Entity, with
 * a fixed type.
 */
package com.jd.lib.worthbuy.model.entity;

import java.util.List;

/** 合集单个卡片在列表页的显示 **/
public class AlbumV2Entity extends CommonV2Entity implements IWBEntity {
    public String mainTitle;
    public String authorPic;
    public String authorName;
    public int goodsNum;
    public List<Skus> skus;

    @Override
    public int getType() {
        return 52494481;
    }

    @Override
    public boolean isLegal() {
        return true;
    }
}
