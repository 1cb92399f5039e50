/*
 * Holds the like state of one item for the detail title bar. It is either built directly from an
 * id, a count and a flag, or parsed from a card's JSON.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * 详情页标题栏点赞（收藏/关注）图标的状态
 */
public class LikeIconModel implements Serializable {
    public String id;
    public int subPosition;
    public boolean hasLike;
    public int likeCount;

    public LikeIconModel() {
    }

    public LikeIconModel(String id, int likeCount, boolean hasLike) {
        this.id = id;
        this.likeCount = likeCount;
        this.hasLike = hasLike;
    }

    public LikeIconModel parse(JDJSONObject json) {
        if (json != null) {
            id = json.optString("id");
            subPosition = json.optInt("subPosition");
            // Only the value 1 counts as liked; 0, a missing key or any other number gives false.
            hasLike = json.optInt("hasLiked") == 1;
            likeCount = json.optInt("likeNum");
        }
        return this;
    }
}
