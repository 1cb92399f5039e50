/*
 * Carries no data and only reports its own fixed view type.
 */
package com.jd.lib.worthbuy.model.entity;

/** 占位项，不展示内容 **/
public class StubEntity implements IWBEntity {
    @Override
    public int getType() {
        return 52494492;
    }
}
