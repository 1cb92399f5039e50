/*
 * Blank spacer row whose height is set from outside. A zero or negative height makes it not legal.
 */
package com.jd.lib.worthbuy.model.entity;

/** 指定高度的空白占位 **/
public class EmptyEntity implements IWBEntity {
    public int height;

    @Override
    public int getType() {
        return 52494493;
    }

    @Override
    public boolean isLegal() {
        return height > 0;
    }
}
