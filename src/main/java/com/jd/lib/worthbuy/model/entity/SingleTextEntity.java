/*
 * A plain data row with a fixed view type. content and color are set by whoever builds it, because
 * no parsing happens here.
 */
package com.jd.lib.worthbuy.model.entity;

/** 精选合集列表的分类标题：文字与色块颜色 **/
public class SingleTextEntity implements IWBEntity {
    public String content;
    public String color;

    @Override
    public int getType() {
        return 52494473;
    }
}
