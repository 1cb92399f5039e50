/*
 * Builds the similar list for a new-product detail page by delegating to SimilarProEntity with
 * video set and no hidden-store value. Every item is therefore a WorthbuyVideoDetailSimilarEntity
 * with hideStore false.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONArray;

import java.util.List;

/** 新品详情页相似推荐列表的解析 **/
public class NewProductSimilarEntity {
    public static List<IWBEntity> toList(JDJSONArray array, String imgHost, String mainId) {
        return SimilarProEntity.toList(array, imgHost, mainId, null, true);
    }
}
