/*
 * Models a banner card. parse reads modelType, title and a "content" array, and toContentList
 * turns that array into ContentCardEntity items. The card passes isLegal only when it holds three
 * or more items. ContentCardEntity is a non-static inner class, so each item is created through
 * the outer card instance.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

public class AdverBannerCardEntity implements IWBEntity {
    /**
     * One banner item. It is non-static, so it can only be constructed from an
     * AdverBannerCardEntity instance, as toContentList does. It reports the same view type as the
     * outer card.
     */
    public class ContentCardEntity implements IWBEntity {

        public String id;
        public String title;
        public JumpEntity jump;
        public String bigImg;
        public String smallImg;
        public String deliveryClk;

        @Override
        public int getType() {
            return 52494367;
        }

        @Override
        public boolean isLegal() {
            return true;
        }

        /**
         * A null json returns this with all fields unchanged. id, title and the images are read
         * with getString, while deliveryClk is read with optString.
         */
        public ContentCardEntity parse(JDJSONObject json) {
            if (json != null) {
                id = json.getString("id");
                title = json.getString("title");
                bigImg = json.getString("bigImg");
                smallImg = json.getString("smallImg");
                JDJSONObject jumpJson = json.optJSONObject("jump");
                // A missing "jump" object leaves jump null.
                if (jumpJson != null) {
                    jump = JDJSON.parseObject(jumpJson.toString(), JumpEntity.class);
                }
                deliveryClk = json.optString("deliveryClk");
            }
            return this;
        }


        /**
         * Falls back to "-100" when deliveryClk is null or empty. For example, "" gives "-100" and
         * "abc" gives "abc".
         */
        public String getBiInfo() {
            return TextUtils.isEmpty(deliveryClk) ? "-100" : deliveryClk;

        }


    }

    public AdverBannerCardEntity parse(JDJSONObject json) {

        if (json != null) {
            modelType = json.optString("modelType");
            title = json.optString("title");
            content = toContentList(json.optJSONArray("content"));
        }
        return this;
    }

    /**
     * None of the parse code shown here assigns pageNum.
     */
    public int pageNum;
    public String modelType;
    public String title;
    public ArrayList<ContentCardEntity> content;

    @Override
    public int getType() {
        return 52494367;
    }
    @Override
    public boolean isLegal() {
        // Needs more than two items: three items pass and two fail. A null list from an unparsed
        // card also fails.
        return content != null && content.size() > 2;
    }
    /**
     * Always returns a non-null list, which is empty when the array is null. The isLegal filter
     * keeps every element, because ContentCardEntity.isLegal always returns true.
     */
    private ArrayList<ContentCardEntity> toContentList(JDJSONArray json) {
        ArrayList<ContentCardEntity> list = new ArrayList<>();
        if (json != null) {
            for (int i = 0, len = json.size(); i < len; i++) {
                ContentCardEntity entity = new ContentCardEntity().parse(json.getJSONObject(i));
                if (entity.isLegal()) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

}
