/*
 * Product rows for detail pages, parsed from one of two JSON layouts. toList builds a whole list
 * from an array: it passes each image with the host to WorthBuyUtils.getImageUrl, numbers the
 * items from 0 and stamps the same style on all of them. style selects among three view types. The
 * setters return this, so parse, appendImgHost and setSequence chain in one expression.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

import java.util.ArrayList;
import java.util.List;

/** 合集/清单详情中的商品 **/
public class DetailsProductEntity implements IWBEntity {
    public String id;
    public String sku;
    public String title;
    public String desc;
    public String img;
    public String img_mark;
    public String price;
    public String opPrice;
    public String plusPrice;
    public boolean isPlusPro;
    public boolean jdSelection;
    public String[] decisionInfos;
    public String[] lightspots;
    /** 在商品中的序号，从 0 开始 **/
    public int sequence;
    /** 点击埋点名，为空时用页面默认的 **/
    public String mMaidianName;
    /** toList 给出的样式：0 清单，1 合集排行；-1 为正文中的商品 **/
    public int style = -1;

    @Override
    public int getType() {
        // style 0 and style 1 each have their own view type. -1 and any other value fall back to
        // the in-text product type.
        if (style == 0) {
            return 52494530;
        }
        return style == 1 ? 52494537 : 52494421;
    }

    /** 1代结构 **/
    public DetailsProductEntity parse(JDJSONObject json) {
        if (json != null) {
            // The JSON key skuId fills sku. id is not read here and is set only through setId.
            sku = json.optString("skuId");
            title = json.optString("title");
            desc = json.optString("desc");
            img = json.optString("img");
            img_mark = json.optString("img_mark");
            price = json.optString("price");
            opPrice = json.optString("opPrice");
            plusPrice = json.optString("plusPrice");
            isPlusPro = json.optBoolean("isPlusPro");
            jdSelection = json.optBoolean("jdSelection");
            // A missing array leaves decisionInfos or lightspots null rather than empty.
            decisionInfos = toStrings(json.optJSONArray("decisionInfos"));
            lightspots = toStrings(json.optJSONArray("lightspots"));
        }
        return this;
    }

    /** 2代结构：图片取 imgList 的第一张 **/
    public DetailsProductEntity parse2gDetail(JDJSONObject json) {
        // The first-generation parse runs first. img is then replaced by the first entry of
        // imgList when that array exists; otherwise the value from the img key stays.
        parse(json);
        if (json != null && json.optJSONArray("imgList") != null) {
            img = json.optJSONArray("imgList").optString(0);
        }
        return this;
    }

    /**
     * Belongs after parse, because it passes the current img together with the host to
     * WorthBuyUtils.getImageUrl.
     */
    public DetailsProductEntity appendImgHost(String host) {
        img = WorthBuyUtils.getImageUrl(img, host);
        return this;
    }

    public DetailsProductEntity setId(String id) {
        this.id = id;
        return this;
    }

    public DetailsProductEntity setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public static List<DetailsProductEntity> toList(JDJSONArray array, String imgHost, int style) {
        List<DetailsProductEntity> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // A non-object entry is still added: parse(null) leaves its fields null and the
                // item takes sequence i. So the list size always equals the array size, and every
                // sequence matches its array index.
                DetailsProductEntity entity = new DetailsProductEntity().parse(array.optJSONObject(i)).appendImgHost(imgHost).setSequence(i);
                entity.style = style;
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * The result keeps the array's length, and each slot gets optString at that index.
     */
    private static String[] toStrings(JDJSONArray array) {
        if (array == null) {
            return null;
        }
        String[] result = new String[array.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }
}
