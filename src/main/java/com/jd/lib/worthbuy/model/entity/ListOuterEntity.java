/*
 * Parses the list page's outer config object into album and worthbuy config, an optional float
 * layer and an optional lottie animation. As a side effect it writes the list version, the date
 * title and a search flag into the shared WorthbuyConfig singleton. Calling parseData therefore
 * changes state seen by every other reader of WorthbuyConfig.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;

/**
 * 列表页外层（tab 之外）的配置：合集配置、值得买配置、浮层、lottie 动画
 */
public class ListOuterEntity implements IWBEntity {
    public AlbumConfigInfo albumConfigInfo;
    public WorthbuyConfigInfo worthbuyConfigInfo;
    public AlbumFloatEntity entity;
    public LottieCartoonEntity mLottieCartoonEntity;

    @Override
    public int getType() {
        return 0;
    }

    public ListOuterEntity parseData(JDJSONObject data) {
        if (data == null) {
            return this;
        }
        albumConfigInfo = new AlbumConfigInfo().parseData(data.optJSONObject("albumConfigInfo"));
        worthbuyConfigInfo = new WorthbuyConfigInfo().parseData(data.optJSONObject("worthbuyConfigInfo"));
        // The list loader reads these from the process-wide config.
        WorthbuyConfig config = WorthbuyConfig.getInstance();
        // A missing listVersion falls back to 1.
        config.listVersion = data.optInt("listVersion", 1);
        config.dateTitle = data.optString("dateTitle");
        // CommonConfigInfo.mSearchEntrance is read at parse time, so a search entrance set later
        // does not change showSearch. Style 2 enables this flag, while style 1 drives isSearch
        // instead.
        config.showSearch = CommonConfigInfo.mSearchEntrance != null && albumConfigInfo.mSearchStyle == 2;
        JDJSONArray floatArray = data.optJSONArray("floatLayer");
        // An empty floatLayer array leaves entity null, the same as a missing one.
        if (floatArray != null && floatArray.size() > 0) {
            entity = new AlbumFloatEntity().parseEntity(floatArray);
        }
        JDJSONObject lottie = data.optJSONObject("lottieCartoon");
        if (lottie != null) {
            mLottieCartoonEntity = new LottieCartoonEntity().parseData(lottie);
        }
        return this;
    }

    /**
     * 标题栏是否展示搜索入口：有搜索入口且位置为标题栏（1）
     */
    public boolean isSearch() {
        // Returns false if parseData has not run or got null data, because albumConfigInfo is then
        // still null.
        return albumConfigInfo != null && CommonConfigInfo.mSearchEntrance != null
                && CommonConfigInfo.SearchEntrance.jumpEntity != null && albumConfigInfo.mSearchStyle == 1;
    }
}
