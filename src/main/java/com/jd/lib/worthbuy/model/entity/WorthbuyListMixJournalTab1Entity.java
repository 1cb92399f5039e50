/*
 * Parses the entry card for the journal tab: its texts, target tab, background and image list,
 * plus an optional jump target. The card is shown only when at least two images were parsed.
 * mImageList is recreated on every parseData call, so a reparse never mixes old and new images.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/** 期刊 tab 的入口卡片（modelType mixJournalTab1）：标题、背景与成对轮换的图片 **/
public class WorthbuyListMixJournalTab1Entity implements IWBEntity {
    public String id;
    public String title;
    public String desc;
    public String modelType;
    public String tabId;
    public String tabTitle;
    public String mixJournalBackgroundImg;
    public List<String> mImageList;
    public JumpEntity jumpEntity;
    public int mMaidianPosition;
    public String mTabId;
    public String mTabName;
    /** 点击卡片去期刊 tab（false）还是去文章详情（true） **/
    public boolean isGoDetail;

    @Override
    public int getType() {
        return 52494393;
    }

    @Override
    public boolean isLegal() {
        // Two images is the minimum. A list still null because parseData never ran, or a single
        // image, makes the card illegal.
        return mImageList != null && mImageList.size() >= 2;
    }

    public void parseData(JDJSONObject json) {
        // Recreated before the null check, so parseData(null) leaves an empty list rather than
        // null or the earlier images.
        mImageList = new ArrayList<>();
        if (json == null) {
            return;
        }
        id = json.optString("id");
        title = json.optString("title");
        desc = json.optString("desc");
        modelType = json.optString("modelType");
        tabId = json.optString("tabId");
        tabTitle = json.optString("tabTitle");
        mixJournalBackgroundImg = json.optString("mixJournalBackgroundImg");
        JDJSONArray images = json.optJSONArray("imgList");
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                // Elements are added without filtering, so empty entries still count toward the
                // two-image minimum.
                mImageList.add(images.optString(i));
            }
        }
        if (json.optJSONObject("jump") != null) {
            jumpEntity = JDJSON.parseObject(json.optJSONObject("jump").toString(), JumpEntity.class);
        }
    }
}
