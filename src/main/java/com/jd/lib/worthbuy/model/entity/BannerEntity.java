/*
 * Holds one banner block for a list page. parseData copies the top-level strings from a JSON
 * object and turns each object in its "content" array into a Content frame. isLegal then reports
 * whether any frame was parsed.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页顶部 banner，modeType 区分样式，content 为各帧内容
 */
public class BannerEntity implements IWBEntity {
    public String id;
    public String modeType;
    public String backgroundImg;
    public String outTitle;
    public String outSubTitle;
    public String channelTag;
    public String tabName;
    public int mMaidianPosition;
    public List<Content> content;

    @Override
    public int getType() {
        // The same fixed type code is returned for every banner instance.
        return 52494336;
    }

    @Override
    public boolean isLegal() {
        // A banner is not legal when it has no frames, including one that was never parsed and
        // still has content null.
        return content != null && !content.isEmpty();
    }

    /**
     * A null json leaves every field as it was. Otherwise content is replaced by a new list, so
     * frames from an earlier parse are dropped. Array entries that are not objects are skipped.
     * Each object goes through its string form into JDJSON.parseObject, which maps it onto
     * Content's public fields.
     */
    public void parseData(JDJSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString("id");
        // The JSON key is "modelType", while the field is named modeType.
        modeType = json.optString("modelType");
        backgroundImg = json.optString("backgroundImg");
        outTitle = json.optString("outTitle");
        outSubTitle = json.optString("outSubTitle");
        content = new ArrayList<>();
        JDJSONArray array = json.optJSONArray("content");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JDJSONObject item = array.optJSONObject(i);
                if (item != null) {
                    content.add(JDJSON.parseObject(item.toString(), Content.class));
                }
            }
        }
    }

    /**
     * 一帧 banner 内容
     */
    public static class Content implements java.io.Serializable {
        public String id;
        public String tabId;
        public String title;
        public String subTitle;
        public String img;
        public String bigImg;
        public String skuId;
        public String skuImg;
        public String price;
        public String origPrice;
        /** 角标上的篇数，showNums 时展示 **/
        public int nums;
        public boolean showNums;
        /** 点击后列表请求带上的 sids 与 subPosition **/
        public String sids;
        /**
         * Starts at -1 instead of the int default of 0.
         */
        public int subPosition = -1;
        public String deliveryClk;
        public JumpEntity jump;

        public String getDeliveryClk() {
            // Both null and "" come back as "-100", so the result is never empty.
            return TextUtils.isEmpty(deliveryClk) ? "-100" : deliveryClk;
        }
    }
}
