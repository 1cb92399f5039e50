/*
 * Reports one fixed type code from getType to identify this entity kind.
 */
package com.jd.lib.worthbuy.model.entity;

public class RecommendMoreTipEntity implements IWBEntity {
    @Override
    public int getType() {
        return 52494360;
    }
}
