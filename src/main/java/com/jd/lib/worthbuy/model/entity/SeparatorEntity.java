/*
 * A title-only separator row with a fixed view type.
 */
package com.jd.lib.worthbuy.model.entity;

/** 分隔标题行，由 JDJSON 按字段名绑定 **/
public class SeparatorEntity implements IWBEntity {
    public String title;

    @Override
    public int getType() {
        return 52494486;
    }
}
