/*
 * Turns a detail page's array of similar goods into list items, resolving each picture against the
 * image host and stamping every item with the detail page's id and the hidden-store flag. toList
 * picks a video subclass when asked and skips non-objects and items without an id. Kept items are
 * numbered from 1 in array order.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页相似商品推荐；mainId 为所在详情页的 id
 */
public class SimilarProEntity implements IWBEntity {
    public String mainId;
    public String id;
    public String sku;
    public String picUrl;
    public String recommendTheme;
    public String likeNum;
    public String srv;
    public int subPosition;
    /** 在推荐列表中的序号，从 1 开始 **/
    public int position;
    public boolean hideStore;

    @Override
    public int getType() {
        return 52494342;
    }

    @Override
    public boolean isLegal() {
        // toList drops items with an empty id, which keeps the positions free of gaps.
        return !TextUtils.isEmpty(id);
    }

    public String getTestId() {
        return CardEntity.standard(srv);
    }

    SimilarProEntity parse(JDJSONObject json, String imgHost) {
        id = json.optString("id");
        sku = json.optString("skuId");
        picUrl = WorthBuyUtils.getImageUrl(json.optString("goodsPic"), imgHost);
        recommendTheme = json.optString("recommendTheme");
        likeNum = json.optString("likeNum");
        srv = json.optString("srv");
        subPosition = json.optInt("subPosition");
        return this;
    }

    public static List<IWBEntity> toList(JDJSONArray array, String imgHost, String mainId, String hiddenStore) {
        // The public overload always builds plain SimilarProEntity items.
        return toList(array, imgHost, mainId, hiddenStore, false);
    }

    static List<IWBEntity> toList(JDJSONArray array, String imgHost, String mainId, String hiddenStore, boolean video) {
        List<IWBEntity> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JDJSONObject json = array.optJSONObject(i);
                if (json == null) {
                    continue;
                }
                // video selects the WorthbuyVideoDetailSimilarEntity subclass. Both kinds are
                // parsed with the same imgHost.
                SimilarProEntity entity = (video ? new WorthbuyVideoDetailSimilarEntity() : new SimilarProEntity()).parse(json, imgHost);
                entity.mainId = mainId;
                // Only the exact string "1" hides the store; null or any other value leaves it
                // shown.
                entity.hideStore = TextUtils.equals(hiddenStore, "1");
                if (entity.isLegal()) {
                    // Example: if the second of three objects has no id, the first and third get
                    // positions 1 and 2.
                    entity.position = list.size() + 1;
                    list.add(entity);
                }
            }
        }
        return list;
    }
}
