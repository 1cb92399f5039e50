/*
 * Same data as SimilarProEntity, shown under its own view-type code.
 */
package com.jd.lib.worthbuy.model.entity;

/** 新品（视频）详情页的相似推荐 **/
public class WorthbuyVideoDetailSimilarEntity extends SimilarProEntity {
    @Override
    public int getType() {
        return 52494495;
    }
}
