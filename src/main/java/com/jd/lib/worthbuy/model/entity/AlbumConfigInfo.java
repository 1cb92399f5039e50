/*
 * Holds album-list page configuration parsed from JSON. Missing keys fall back to defaults, which
 * are repeated in the field initializers and in the optInt/optString calls. The search-entrance
 * fields mSearchEntrance and mSearchStyle are inherited from CommonConfigInfo.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

/**
 * 合集配置信息
 */
public class AlbumConfigInfo extends CommonConfigInfo implements IWBEntity {
    public String albumBackgroundImg; //合集列表页背景图
    public String albumListBackColor; //合集列表页背景色
    public int isNewListStyle;
    public int isShowCounts;
    public String recommendTitle;

    /**
     * 合集列表页排序置顶规则
     */
    public int stickOrRefresh = 2;
    public int albumCardStyleAb = 1;
    public int albumTabStyleAb = 1;
    public String albumTabBackColor = "#333333_#FF9024";

    public int showAlbumGoodsNum; // 是否展示单个合集商品个数

    /**
     * A null data returns a fresh default instance rather than this, so callers must use the
     * returned object.
     */
    public AlbumConfigInfo parseData(JDJSONObject data) {
        if (data == null) {
            return new AlbumConfigInfo();
        }
        // parseAddData, inherited from CommonConfigInfo, builds the search-entrance entry from the
        // nested object.
        mSearchEntrance = parseAddData(data.optJSONObject("addAlbumSearchEntrance"));
        stickOrRefresh = data.optInt("stickOrRefresh", 2);
        albumCardStyleAb = data.optInt("albumCardStyleAb", 1);
        albumTabStyleAb = data.optInt("albumTabStyleAb", 1);
        albumTabBackColor = data.optString("albumTabBackColor", "#333333_#FF9024");

        albumBackgroundImg = data.optString("albumBackgroundImg");
        albumListBackColor = data.optString("albumListBackColor");
        showAlbumGoodsNum = data.optInt("showAlbumGoodsNum");
        isNewListStyle = data.optInt("isNewListStyle");
        isShowCounts = data.optInt("showNewListStyle");
        recommendTitle = data.optString("albumRecommendTitle");
        // Defaults to 2 when "searchEntrancePosition" is absent.
        mSearchStyle = data.optInt("searchEntrancePosition", 2);
        return this;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isLegal() {
        return false;
    }

}
