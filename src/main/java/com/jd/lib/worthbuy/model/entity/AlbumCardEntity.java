/*
 * Models an album card that can be filled from first-generation JSON (parse) or second-generation
 * JSON (parse2GStructure, parseInternal2GStructure). The second-generation parsers map renamed
 * keys onto the same fields and set genId to 2. The static builders toList and to2GList parse at
 * most five cards each. They chain a parse method, then imgHost, setSequence and showCollect, in
 * that order. to2GList tags each card's mId with "678,680" first, so getType selects the internal
 * layout for those cards.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.ArticleEntityParser;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;

import java.util.ArrayList;
import java.util.List;

/** 合集单个卡片 **/
public class AlbumCardEntity extends CardEntity implements IWBEntity {

    /**
     * 主标题
     */
    public String mainTitle;
    /**
     * 副标题
     */
    public String desc;
    /**
     * 媒资封面
     */
    public String inventoryImg;
    /**
     * 内容摘要描述
     */
    public List<String> summaryList;
    /**
     * 热销商品ID
     */
    public String topSkuId;
    /**
     * 主体账号绑定权益标
     */
    public String markUrl;
    /**
     * 用于区分卡片类型的id
     */
    public String mId;
    /**
     * 达人名称
     */
    public String talentName;
    /**
     * 达人头像
     */
    public String talentPic;
    /**
     * 关注领域
     */
    public String talentArea;
    /**
     * 角色
     */
    public String role;
    /**
     * 在列表中的序号
     */
    public int sequence;
    /**
     * None of the parse methods in this class assign tabName.
     */
    public String tabName;
    /** 是否显示点赞数，点赞图标，默认显示 **/
    public boolean showCollect = true;
    /** 该数据结构属于哪一代，1代、2代 **/
    public int genId = IGENERATION.TYPE_GENERARION_FIRST;

    /**
     * An mId starting with "678,680" gives 52494422 regardless of column count. Otherwise the type
     * is read from the global WorthbuyConfig at call time: columnCount 1 gives 52494386, and any
     * other count gives 52494344.
     */
    @Override
    public int getType() {
        if (!TextUtils.isEmpty(mId) && mId.startsWith("678,680")) {
            return 52494422;
        }
        return WorthbuyConfig.getInstance().columnCount == 1 ? 52494386 : 52494344;
    }

    @Override
    public boolean isLegal() {
        return true;
    }

    /**
     * 解析1代结构的卡片数据
     */
    @Override
    public AlbumCardEntity parse(JDJSONObject json) {
        // A null json returns this unchanged. This parser leaves mId, genId and skus untouched.
        if (json == null) {
            return this;
        }
        hasLiked = json.optInt("hasLiked");
        likeNum = json.optInt("likeNum");
        modelType = json.optString("modelType");
        subPosition = json.optInt("subPosition");
        mainTitle = json.optString("mainTitle");
        desc = json.optString("desc");
        inventoryImg = json.optString("inventoryImg");
        // Keeps at most the first three strings of summaryList.
        summaryList = toSummaryList(json.optJSONArray("summaryList"));
        id = json.optString("id");
        topSkuId = json.optString("topSkuId");
        srv = json.optString("srv");
        deliveryClk = json.optString("deliveryClk");
        // markUrl becomes the first non-empty imgUrl found in tagList, or "" if there is none.
        markUrl = toMarkUrl(json.optJSONArray("tagList"));
        linkage = json.optInt("linkage");
        pageView = json.optInt("pageView");
        talentName = json.optString("authorName");
        talentPic = json.optString("authorPic");
        talentArea = json.optString("focusAreaName");
        role = json.optString("role");
        moduleId = json.optInt("moduleId");
        activityId = json.optString("activityId");
        return this;
    }

    /**
     * 由2G结构组装成1G 结构 字段值与1G未变动
     */
    public AlbumCardEntity parse2GStructure(JDJSONObject json) {
        // genId is set before the null check is passed only for non-null json. With null, the card
        // keeps genId 1.
        if (json == null) {
            return this;
        }
        genId = IGENERATION.TYPE_GENERARION_SECOND;
        hasLiked = json.optInt("hasLiked");
        likeNum = json.optInt("likeNum");
        modelType = json.optString("modelType");
        subPosition = json.optInt("subPosition");
        mainTitle = json.optString("title");
        desc = json.optString("subTitle");
        inventoryImg = json.optString("indexImage");
        // Uses ArticleEntityParser for the description array. Unlike toSummaryList, this path does
        // not cap the list at three entries.
        summaryList = ArticleEntityParser.parseImageUrls(json.optJSONArray("description"));
        id = json.optString("id");
        srv = json.optString("srv");
        deliveryClk = json.optString("deliveryClk");
        linkage = json.optInt("linkage");
        pageView = json.optInt("pageView");
        talentName = json.optString("authorName");
        talentPic = json.optString("authorPic");
        talentArea = json.optString("focusAreaName");
        role = json.optString("role");
        moduleId = json.optInt("moduleId");
        activityId = json.optString("activityId");
        return this;
    }

    /** 合集内部接口 由2G结构组装成1G 结构 字段值与1G未变动 **/
    public AlbumCardEntity parseInternal2GStructure(JDJSONObject json) {
        // Unlike parse2GStructure, this does not read modelType, desc, moduleId or activityId, so
        // those keep their earlier values. It also never touches mId, so the tag set by to2GList
        // survives.
        if (json == null) {
            return this;
        }
        genId = IGENERATION.TYPE_GENERARION_SECOND;
        hasLiked = json.optInt("hasLiked");
        likeNum = json.optInt("likeNum");
        subPosition = json.optInt("subPosition");
        mainTitle = json.optString("title");
        inventoryImg = json.optString("indexImage");
        summaryList = ArticleEntityParser.parseImageUrls(json.optJSONArray("description"));
        id = json.optString("id");
        srv = json.optString("srv");
        deliveryClk = json.optString("deliveryClk");
        linkage = json.optInt("linkage");
        pageView = json.optInt("pageView");
        talentName = json.optString("authorName");
        talentPic = json.optString("authorPic");
        talentArea = json.optString("focusAreaName");
        role = json.optString("role");
        return this;
    }

    public AlbumCardEntity parseOfTagPage(JDJSONObject json) {
        // Has no null check, so a null json throws NullPointerException.
        skus = toSkus(json.optJSONArray("skus"));
        return this;
    }

    /**
     * Rewrites talentPic, inventoryImg and every summaryList entry through getImageUrl with the
     * given host. It has to run after a parse method, because it works on the values that parsing
     * produced.
     */
    public AlbumCardEntity imgHost(String host) {
        talentPic = WorthBuyUtils.getImageUrl(talentPic, host);
        inventoryImg = WorthBuyUtils.getImageUrl(inventoryImg, host);
        if (summaryList != null && summaryList.size() > 0) {
            for (int i = 0; i < summaryList.size(); i++) {
                summaryList.set(i, WorthBuyUtils.getImageUrl(summaryList.get(i), host));
            }
        }
        return this;
    }

    /**
     * Only a style of 1 hides the like count. 0, 2 or any other value shows it.
     */
    public AlbumCardEntity showCollect(int collectsytle) {
        showCollect = collectsytle == 1 ? false : true;
        return this;
    }

    /**
     * Returns an empty list for a null or empty array. Only the first min(5, size) elements are
     * parsed. For example, eight elements give five cards with sequences 0 to 4.
     */
    public static List<AlbumCardEntity> toList(JDJSONArray json, String host, int collectStyle) {
        List<AlbumCardEntity> list = new ArrayList<>();
        if (json != null && json.size() != 0) {
            int min = Math.min(5, json.size());
            for (int i = 0; i < min; i++) { //max 5
                list.add(new AlbumCardEntity().parse(json.getJSONObject(i)).imgHost(host).setSequence(i).showCollect(collectStyle));
            }
        }
        return list;
    }

    /**
     * 对应2代结构的合集内部接口数据
     */
    public static List<AlbumCardEntity> to2GList(JDJSONArray json, String host, int collectStyle) {
        List<AlbumCardEntity> list = new ArrayList<>();
        if (json != null && json.size() != 0) {
            int min = Math.min(5, json.size());
            for (int i = 0; i < min; i++) { //max 5
                // setId runs before parsing and parseInternal2GStructure leaves mId alone, so
                // getType later returns 52494422 for these cards.
                list.add(new AlbumCardEntity().setId("678,680")
                        .parseInternal2GStructure(json.getJSONObject(i)).imgHost(host).setSequence(i).showCollect(collectStyle));
            }
        }
        return list;
    }


    public AlbumCardEntity setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public AlbumCardEntity setId(String id) {
        mId = id;
        return this;
    }

    private List<String> parseDescription(JDJSONObject json) {
        List<String> list = new ArrayList<>();
        if (json != null) {
            mId = json.optString("id");
            JDJSONArray array = json.optJSONArray("content");
            if (array != null) {
                int min = Math.min(3, array.size());
                for (int i = 0; i < min; i++) { //max 3
                    list.add(array.optString(i));
                }
            }
        }
        return list;
    }

    private List<String> toSummaryList(JDJSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            int min = Math.min(3, array.size());
            for (int i = 0; i < min; i++) { //max 3
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /**
     * Scans the array in order and returns the first non-empty imgUrl, skipping null entries. It
     * returns "" when nothing is found.
     */
    private String toMarkUrl(JDJSONArray array) {
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JDJSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("imgUrl"))) {
                    return jsonObject.optString("imgUrl");
                }
            }
        }
        return "";
    }


    /**
     * Maps the whole array onto ProductPriceEntity, then keeps a subList view of the first min(3,
     * size) entries. For example, five skus give three.
     */
    private List<ProductPriceEntity> toSkus(JDJSONArray array) {

        List<ProductPriceEntity> list = new ArrayList<>();
        if (array != null) {
            int min = Math.min(3, array.size());
            list = JDJSON.parseArray(array.toString(), ProductPriceEntity.class);
            list = list.subList(0, min);
        }
        return list;
    }

    public String getLikeNumFormatString() {
        return WorthBuyUtils.formatCount(likeNum + "", 99999, 0);
    }

    /**
     * Generation markers stored in genId. The field defaults to 1 and stays 1 under parse, while
     * both 2G parsers set it to 2.
     */
    public interface IGENERATION {
        /**
         * 代别
         **/
        int TYPE_GENERARION_FIRST = 1;
        int TYPE_GENERARION_SECOND = 2;
    }

    /**
     * Price row filled by JDJSON.parseArray from the "skus" array in toSkus.
     */
    public static class ProductPriceEntity {
        public String img;
        public String price;
        public String sku;
        public String opPrice;
    }
}
