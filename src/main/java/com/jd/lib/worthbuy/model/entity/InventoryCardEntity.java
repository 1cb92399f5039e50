/*
 * Turns one inventory-list card from the feed JSON into a view model in two layouts. parse reads
 * the first-generation key names and parse2gData the second-generation ones; both first fill the
 * shared CardEntity fields through parseCard. The static toList and to2gList build at most five
 * cards each and chain the same steps per card: parse, setGeneration(2) for the second generation
 * only, imgHost, setSequence with the array index, then showCollect. imgHost must run after
 * parsing because it rewrites the already-parsed inventoryImg and summaryList in place. mType
 * decides which view type getType reports.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.ArticleEntityParser;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

import java.util.ArrayList;
import java.util.List;

/** 清单卡片：1代结构由 parse，2代结构由 parse2gData 解析 **/
public class InventoryCardEntity extends CardEntity {
    public String mainTitle;
    public String desc;
    public String inventoryImg;
    public List<String> summaryList;
    public String topSkuId;
    public String markUrl;
    public int goodsNum;
    public String showCallBack;
    public String tabName;
    /**
     * Starts true, so a card built without a showCollect call keeps showing the like count.
     */
    public boolean showCollect = true;
    /** 代别，1代或2代，打开详情时传给详情页 **/
    public int mType = 1;

    @Override
    public int getType() {
        // Any value other than 2, including the default 1, yields the first-generation view type.
        return mType == 2 ? 52494355 : 52494338;
    }

    @Override
    public InventoryCardEntity parse(JDJSONObject json) {
        // A null object leaves every field at its default, so toList still adds an empty card for
        // an array element that is not an object.
        if (json == null) {
            return this;
        }
        parseCard(json);
        mainTitle = json.optString("mainTitle");
        desc = json.optString("desc");
        inventoryImg = json.optString("inventoryImg");
        topSkuId = json.optString("topSkuId");
        goodsNum = json.optInt("goodsNum");
        showCallBack = json.optString("showCallBack");
        // Only the first three summary entries are kept; see toStrings.
        summaryList = toStrings(json.optJSONArray("summaryList"));
        // markUrl becomes the first non-empty imgUrl in tagList, or an empty string when there is
        // none.
        markUrl = toMarkUrl(json.optJSONArray("tagList"));
        return this;
    }

    /** 2代结构，字段名与1代不同 **/
    public InventoryCardEntity parse2gData(JDJSONObject json) {
        if (json == null) {
            return this;
        }
        parseCard(json);
        mainTitle = json.optString("title");
        desc = json.optString("subTitle");
        inventoryImg = json.optString("indexImage");
        topSkuId = json.optString("topSkuId");
        goodsNum = json.optInt("skuNum");
        showCallBack = json.optString("showCallBack");
        // The second-generation summary list comes from the description array through
        // ArticleEntityParser. markUrl is never set on this path, so it stays null.
        summaryList = ArticleEntityParser.parseImageUrls(json.optJSONArray("description"));
        return this;
    }

    /** 两代结构共有的字段 **/
    private void parseCard(JDJSONObject json) {
        id = json.optString("id");
        srv = json.optString("srv");
        deliveryClk = json.optString("deliveryClk");
        modelType = json.optString("modelType");
        subPosition = json.optInt("subPosition");
        hasLiked = json.optInt("hasLiked");
        likeNum = json.optInt("likeNum");
        linkage = json.optInt("linkage");
        pageView = json.optInt("pageView");
        moduleId = json.optInt("moduleId");
        activityId = json.optString("activityId");
    }

    public InventoryCardEntity parseOfTagPage(JDJSONObject json) {
        // Borrows AlbumCardEntity's tag-page parsing and keeps only its skus, so every other field
        // of this card stays as it was.
        skus = new AlbumCardEntity().parseOfTagPage(json).skus;
        return this;
    }

    public InventoryCardEntity setGeneration(int generation) {
        mType = generation;
        return this;
    }

    public InventoryCardEntity showCollect(int collectStyle) {
        // Only a style of 1 hides the like count, as for AlbumCardEntity.
        showCollect = collectStyle != 1;
        return this;
    }

    public InventoryCardEntity imgHost(String host) {
        // inventoryImg is resolved against the host, and each summary entry is replaced in place
        // by index through set, so the list itself is changed rather than rebuilt.
        inventoryImg = WorthBuyUtils.getImageUrl(inventoryImg, host);
        // A null summaryList is skipped. parse always sets a list through toStrings, so this guard
        // matters only for cards not filled by parse.
        if (summaryList != null) {
            for (int i = 0; i < summaryList.size(); i++) {
                summaryList.set(i, WorthBuyUtils.getImageUrl(summaryList.get(i), host));
            }
        }
        return this;
    }

    public InventoryCardEntity setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public static List<InventoryCardEntity> toList(JDJSONArray json, String host, int collectStyle) {
        List<InventoryCardEntity> list = new ArrayList<>();
        if (json != null) {
            // Caps the card count at five. An array of eight elements yields cards for indexes 0
            // to 4, each with its index as its sequence.
            int min = Math.min(5, json.size());
            for (int i = 0; i < min; i++) { //max 5
                list.add(new InventoryCardEntity().parse(json.optJSONObject(i)).imgHost(host).setSequence(i).showCollect(collectStyle));
            }
        }
        return list;
    }

    public static List<InventoryCardEntity> to2gList(JDJSONArray json, String host, int collectStyle) {
        List<InventoryCardEntity> list = new ArrayList<>();
        if (json != null) {
            int min = Math.min(5, json.size());
            for (int i = 0; i < min; i++) { //max 5
                // Same chain as toList, plus setGeneration(2) so that getType reports the
                // second-generation view type.
                list.add(new InventoryCardEntity().parse2gData(json.optJSONObject(i)).setGeneration(2).imgHost(host).setSequence(i).showCollect(collectStyle));
            }
        }
        return list;
    }

    private static List<String> toStrings(JDJSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            // Example: a five-entry array yields only its first three entries, each read through
            // optString.
            int min = Math.min(3, array.size());
            for (int i = 0; i < min; i++) { //max 3
                list.add(array.optString(i));
            }
        }
        return list;
    }

    private static String toMarkUrl(JDJSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JDJSONObject json = array.optJSONObject(i);
                // Entries that are not objects, or that have no imgUrl or an empty one, are
                // skipped. The first match wins and later tags are ignored.
                if (json != null && !TextUtils.isEmpty(json.optString("imgUrl"))) {
                    return json.optString("imgUrl");
                }
            }
        }
        return "";
    }
}
