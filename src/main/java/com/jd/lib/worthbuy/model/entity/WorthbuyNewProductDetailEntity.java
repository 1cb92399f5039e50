/*
 * Turns the detail JSON into a top carousel and optional tab descriptions. parseData fills
 * detailTopEntity in place: an optional video goes first, then the listed images, then the picture
 * of each tab after the first kept one. The tab titles and paragraphs go into mNewStyleEntity.
 * getType picks its code from whether any tab was parsed, and hasVideo reads the first carousel
 * item. parseData must run before parseJsonArray, because the description blocks are built with
 * the image host that parseData stores.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.ArticleEntityParser;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

import java.util.ArrayList;
import java.util.List;

/** 新品详情页：顶部图片/视频与商品信息，分 tab 的描述（newStyle）及描述块 **/
public class WorthbuyNewProductDetailEntity implements IWBEntity {
    /**
     * Never null. parseData adds to its mImgList without clearing it, so a second call on the same
     * instance appends the items again.
     */
    public WorthbuyVideoOrImgEntity detailTopEntity = new WorthbuyVideoOrImgEntity();
    /**
     * Stays null unless newStyle is a non-empty array. It is then created even if every tab entry
     * turns out to be null, which leaves titleList empty.
     */
    public NewStyleEntity mNewStyleEntity;
    private String imgHost;

    @Override
    public int getType() {
        // Returns one view-type code when a tab entity exists and another otherwise.
        return mNewStyleEntity != null ? 52494534 : 52494535;
    }

    public void parseData(JDJSONObject json) {
        if (json == null) {
            return;
        }
        // Kept in a field because parseJsonArray needs the same host later.
        imgHost = json.optString("imghost");
        WorthbuyVideoOrImgEntity top = detailTopEntity;
        top.id = json.optString("id");
        top.skuId = json.optString("skuId");
        top.title = json.optString("recommendTheme");
        top.authorId = json.optString("authorId");
        top.authorName = json.optString("authorName");
        top.content = json.optString("recommendReason");
        top.activityLabelUrl = json.optString("activityLabelUrl");
        top.jdSelect = json.optBoolean("jdSelection");
        top.buyShow = json.optInt("buyShow");
        top.testId = json.optString("srv");
        top.mChannel = json.optString("channel");
        JDJSONObject video = json.optJSONObject("videoInfo");
        // A video item is added only when videoUrl is non-empty, and it is always the first item
        // in the list, which is what hasVideo checks.
        if (video != null && !TextUtils.isEmpty(video.optString("videoUrl"))) {
            WorthbuyVideoOrImgEntity.VideoImageEntity item = new WorthbuyVideoOrImgEntity.VideoImageEntity();
            item.isVideo = true;
            item.videoId = video.optString("videoId");
            item.videoUrl = video.optString("videoUrl");
            item.videoImg = WorthBuyUtils.getImageUrl(video.optString("videoImg"), imgHost);
            item.articleId = top.id;
            top.mImgList.add(item);
        }
        JDJSONArray images = json.optJSONArray("imgList");
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                WorthbuyVideoOrImgEntity.VideoImageEntity item = new WorthbuyVideoOrImgEntity.VideoImageEntity();
                // Every index adds an item, even when its string is empty.
                item.imageUrl = WorthBuyUtils.getImageUrl(images.optString(i), imgHost);
                top.mImgList.add(item);
            }
        }
        // Counted before the tab pictures are added. A video and three images give 4; two later
        // tab pictures make the list 6 long while originCount stays 4.
        top.originCount = top.mImgList.size();
        JDJSONArray tabs = json.optJSONArray("newStyle");
        if (tabs != null && tabs.size() > 0) {
            mNewStyleEntity = new NewStyleEntity();
            for (int i = 0; i < tabs.size(); i++) {
                JDJSONObject tab = tabs.optJSONObject(i);
                // Skipped entries do not count towards titleList, so the picture rule below works
                // on kept tabs only.
                if (tab == null) {
                    continue;
                }
                WorthbuyTitleTextEntity title = new WorthbuyTitleTextEntity();
                title.reason = tab.optString("title");
                JDJSONArray des = tab.optJSONArray("desList");
                if (des != null) {
                    for (int k = 0; k < des.size(); k++) {
                        WorthbuyProductDesEntity item = new WorthbuyProductDesEntity();
                        item.content = des.optString(k);
                        title.desEntities.add(item);
                    }
                }
                mNewStyleEntity.titleList.add(title);
                // 第二个起每个 tab 的配图接在顶部图片/视频之后，图片页与 tab 联动
                if (mNewStyleEntity.titleList.size() > 1 && !TextUtils.isEmpty(tab.optString("img"))) {
                    WorthbuyVideoOrImgEntity.VideoImageEntity item = new WorthbuyVideoOrImgEntity.VideoImageEntity();
                    item.imageUrl = WorthBuyUtils.getImageUrl(tab.optString("img"), imgHost);
                    top.mImgList.add(item);
                }
            }
        }
    }

    public boolean hasVideo() {
        // False on an empty list, and also when the first item is a plain image.
        return !detailTopEntity.mImgList.isEmpty() && detailTopEntity.mImgList.get(0).isVideo;
    }

    /**
     * Appends the description blocks (text, image, product ...) after the detail entity.
     */
    public void parseJsonArray(ArrayList<IWBEntity> list, JDJSONArray description) {
        // Uses the imgHost from the last parseData call; before any call it is null.
        ArticleEntityParser.parseEntities(description, list, imgHost, 0);
    }

    /** 顶部：图片/视频轮播与商品信息 **/
    public static class WorthbuyVideoOrImgEntity implements java.io.Serializable {
        public String id;
        public String skuId;
        public String title;
        public String content;
        public String authorId;
        public String authorName;
        public String activityLabelUrl;
        public boolean jdSelect;
        public String skuPrice;
        public String opPrice;
        public String plusPrice;
        public int buyShow;
        public String testId;
        public String mChannel;
        public boolean isSimilarShow;
        /** 顶部图片/视频数，不含其后各 tab 的配图 **/
        public int originCount;
        public List<VideoImageEntity> mImgList = new ArrayList<>();

        /**
         * Needs an id and at least one carousel item, and tab pictures also count as items.
         */
        public boolean isLegal() {
            return !TextUtils.isEmpty(id) && !mImgList.isEmpty();
        }

        /** 一张图或一段视频 **/
        public static class VideoImageEntity implements java.io.Serializable {
            public boolean isVideo;
            public String imageUrl;
            public String videoId;
            public String videoUrl;
            public String videoImg;
            public String articleId;
        }
    }

    /** 分 tab 的描述 **/
    public static class NewStyleEntity implements java.io.Serializable {
        public List<WorthbuyTitleTextEntity> titleList = new ArrayList<>();
    }

    /** 一个 tab：标题与描述段落 **/
    public static class WorthbuyTitleTextEntity implements java.io.Serializable {
        public String reason;
        public List<WorthbuyProductDesEntity> desEntities = new ArrayList<>();
    }

    /** 一段描述，长文可展开 **/
    public static class WorthbuyProductDesEntity implements java.io.Serializable {
        public String content;
        /**
         * False by default; nothing shown here sets it.
         */
        public boolean isExpand;
    }
}
