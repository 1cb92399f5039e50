/*
 * Reports one fixed type code from getType, different from the recommend-more tip's.
 */
package com.jd.lib.worthbuy.model.entity;

public class SimilarTipEntity implements IWBEntity {
    @Override
    public int getType() {
        return 52494341;
    }
}
