/*
 * Parses the list page's tab array into TabEntity objects, one per JSON object, keeping array
 * order and skipping non-object elements. Every key is read with opt accessors, so missing keys
 * fall back to the accessor defaults instead of failing.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表页的 tab：type 为 journal / column / activity 等
 */
public class TabEntity implements Serializable {
    public String id;
    public String name;
    public String type;
    public String imgUrl;
    public String activityUrl;
    public boolean canRefresh;
    public String bindBigBg;
    public String belowPicture;
    public int belowPictureDisplay;
    public String deliveryClk;

    public String getBiInfo() {
        // Uses the same fallback as MixSaleContent.getBiInfo.
        return TextUtils.isEmpty(deliveryClk) ? "-100" : deliveryClk;
    }

    public static List<TabEntity> toList(JDJSONArray array) {
        List<TabEntity> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JDJSONObject json = array.optJSONObject(i);
                if (json == null) {
                    continue;
                }
                TabEntity tab = new TabEntity();
                tab.id = json.optString("id");
                tab.name = json.optString("name");
                tab.type = json.optString("type");
                tab.imgUrl = json.optString("imgUrl");
                tab.activityUrl = json.optString("activityUrl");
                // canRefresh defaults to true, because a missing key counts as 1. Only an explicit
                // value other than 1, such as 0, turns refreshing off.
                tab.canRefresh = json.optInt("canRefresh", 1) == 1;
                tab.bindBigBg = json.optString("bindBigBg");
                tab.belowPicture = json.optString("belowPicture");
                tab.belowPictureDisplay = json.optInt("belowPictureDisplay");
                tab.deliveryClk = json.optString("deliveryClk");
                list.add(tab);
            }
        }
        return list;
    }
}
