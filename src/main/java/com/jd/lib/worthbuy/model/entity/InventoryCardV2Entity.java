/*
 * Holds the title, author, item count and description blocks of a second-generation inventory card
 * on top of CommonV2Entity, and reports a view type distinct from both of InventoryCardEntity's.
 */
package com.jd.lib.worthbuy.model.entity;

import java.util.List;

/** 清单卡片2代（modelType newAlbumV2 / newInventoryV2），由 JDJSON 按字段名绑定 **/
public class InventoryCardV2Entity extends CommonV2Entity {
    public String title;
    public String authorName;
    public String authorPic;
    public int skuNum;
    public List<Content> description;

    @Override
    public int getType() {
        return 52494482;
    }
}
