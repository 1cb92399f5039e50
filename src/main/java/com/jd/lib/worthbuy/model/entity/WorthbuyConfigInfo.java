/*
 * Parses the worthbuy list config into an optional pull-down second-floor entry and an optional
 * float layer. Each part is created only when its JSON is present, so callers must null-check
 * twoFloorEntity and mFloatEntity.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * 值得买列表配置：二楼与浮层
 */
public class WorthbuyConfigInfo implements Serializable {
    public TwoFloorEntity twoFloorEntity;
    public AlbumFloatEntity mFloatEntity;

    public WorthbuyConfigInfo parseData(JDJSONObject json) {
        if (json == null) {
            return this;
        }
        JDJSONObject twoFloor = json.optJSONObject("twoFloor");
        if (twoFloor != null) {
            twoFloorEntity = new TwoFloorEntity();
            twoFloorEntity.img = twoFloor.optString("img");
            twoFloorEntity.jumpUrl = twoFloor.optString("jumpUrl");
            // The second floor counts as open only when isOpen is exactly 1.
            twoFloorEntity.isOpen = twoFloor.optInt("isOpen") == 1;
        }
        JDJSONArray floatArray = json.optJSONArray("floatLayer");
        // An empty floatLayer array leaves mFloatEntity null, as in ListOuterEntity.
        if (floatArray != null && floatArray.size() > 0) {
            mFloatEntity = new AlbumFloatEntity().parseEntity(floatArray);
        }
        return this;
    }

    /**
     * 下拉二楼：背景图、落地页及开关
     */
    public static class TwoFloorEntity implements Serializable {
        public String img;
        public String jumpUrl;
        public boolean isOpen;
    }
}
