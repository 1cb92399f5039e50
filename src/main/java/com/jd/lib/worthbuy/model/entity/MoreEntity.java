/*
 * A "more recommendations" header row whose view type is whatever style was set, with a flag for
 * changing its background. Both setters return this for chaining.
 */
package com.jd.lib.worthbuy.model.entity;

/** 详情页"更多推荐"标题行，样式即视图类型 **/
public class MoreEntity implements IWBEntity {
    public int style;
    public boolean changeBg;

    @Override
    public int getType() {
        // Returns 0 until setStyle runs.
        return style;
    }

    public MoreEntity setStyle(int style) {
        this.style = style;
        return this;
    }

    public MoreEntity setChangeBg(boolean changeBg) {
        this.changeBg = changeBg;
        return this;
    }
}
