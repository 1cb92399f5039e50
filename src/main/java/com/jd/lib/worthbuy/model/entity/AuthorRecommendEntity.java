/*
 * Fills list from a JSON array in one of two layouts. The three public parse methods pass their
 * image, title and count keys and a generation id to the shared parse, which rebuilds list from
 * scratch. styleType selects the view type: parse2GData sets TYPE_2G_DETAIL, parse2GInventoryData
 * leaves it as it was, and TYPE_2G_INVENTORY_DETAIL is applied only through setStypeType or a
 * direct field write. The entity can be shown only when at least one item was parsed.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

import java.util.ArrayList;
import java.util.List;

/** 详情页"作者的其他内容"横向列表（接口 authorArticle） **/
public class AuthorRecommendEntity implements IWBEntity {
    public static final int TYPE_DETAIL = 0;
    public static final int TYPE_2G_DETAIL = 1;
    public static final int TYPE_2G_INVENTORY_DETAIL = 2;
    public List<AuthorRecommendListEntity> list = new ArrayList<>();
    /** 作者内容总数 **/
    public int num;
    public int styleType = TYPE_DETAIL;

    @Override
    public int getType() {
        // The view type is a base plus styleType: TYPE_DETAIL gives the base, TYPE_2G_DETAIL the
        // base plus 1 and TYPE_2G_INVENTORY_DETAIL the base plus 2.
        return 52494520 + styleType;
    }

    @Override
    public boolean isLegal() {
        // A null array, an empty one, or one holding only non-object entries leaves list empty, so
        // the entity is not legal.
        return !list.isEmpty();
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Despite its name, this sets styleType. Call it after parse2GData, because that method
     * overwrites styleType.
     */
    public void setStypeType(int styleType) {
        this.styleType = styleType;
    }

    /** 1代结构 **/
    public AuthorRecommendEntity parseData(JDJSONArray array, String imgHost) {
        parse(array, imgHost, "inventoryImg", "mainTitle", "goodsNum", AlbumCardEntity.IGENERATION.TYPE_GENERARION_FIRST);
        return this;
    }

    /** 2代合集结构 **/
    public AuthorRecommendEntity parse2GData(JDJSONArray array, String imgHost) {
        styleType = TYPE_2G_DETAIL;
        parse(array, imgHost, "indexImage", "title", "skuNum", AlbumCardEntity.IGENERATION.TYPE_GENERARION_SECOND);
        return this;
    }

    /** 2代清单结构 **/
    public AuthorRecommendEntity parse2GInventoryData(JDJSONArray array, String imgHost) {
        parse(array, imgHost, "indexImage", "title", "skuNum", AlbumCardEntity.IGENERATION.TYPE_GENERARION_SECOND);
        return this;
    }

    private void parse(JDJSONArray array, String imgHost, String imgKey, String titleKey, String numKey, int genId) {
        // Clearing first means a repeated parse replaces the items rather than appending to them.
        list.clear();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            JDJSONObject json = array.optJSONObject(i);
            // Non-object entries are skipped, but position still takes the array index. If entry 1
            // is skipped, the items get positions 0 and 2.
            if (json == null) {
                continue;
            }
            AuthorRecommendListEntity item = new AuthorRecommendListEntity();
            item.recommendEntityID = json.optString("id");
            item.topSkuId = json.optString("topSkuId");
            item.authorId = json.optString("authorId");
            item.genId = genId;
            item.srv = json.optString("srv");
            item.modelType = json.optString("modelType");
            // The image key depends on the layout: inventoryImg in the first generation and
            // indexImage in the second. The raw value is passed together with imgHost to
            // WorthBuyUtils.getImageUrl.
            item.imgUrl = WorthBuyUtils.getImageUrl(json.optString(imgKey), imgHost);
            item.mainTitle = json.optString(titleKey);
            item.goodsNum = json.optInt(numKey);
            item.position = i;
            list.add(item);
        }
    }

    /** 一条作者内容 **/
    public static class AuthorRecommendListEntity implements java.io.Serializable {
        public String recommendEntityID;
        public String topSkuId;
        public String authorId;
        /** 代别，1代或2代，打开详情时用 **/
        public int genId;
        public String srv;
        public String modelType;
        public String imgUrl;
        public String mainTitle;
        public int goodsNum;
        public int position;
    }
}
