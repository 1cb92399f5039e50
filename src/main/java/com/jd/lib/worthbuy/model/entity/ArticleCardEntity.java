/*
 * Builds article and video card models from a JSON object and chooses a card type code for each.
 * parse copies the top-level keys and then scans the "description" array for the first text entry
 * (type "1") and the first video entry (type "7"). toList makes at most three cards and chains
 * parse, imgHost and setSequence on each in that order. getType depends on the trimmed style, the
 * page type in WorthbuyConfig and, on album pages, on isVideo, which reads network state and a
 * user setting.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 深度好文卡片，文章卡片
 */
public class ArticleCardEntity extends CardEntity implements IWBEntity {

    public String indexImage;//卡片主图
    public String title;//深度好文标题
    public String summary;//深度好文doc
    public String authorName;//作者姓名
    public String authorPic;//作者头像
    public String content;//第一段文字介绍
    public int pageView;//视频播放次数
    public int mVideoStyle;//视频播放类型
    public String videoId;//视频id
    public String videoUrl;//视频url
    public String videoImg;//视频preview
    public String mTabName; //tab name
    public int mSkuNum; //跳转过去的tabskunum
    public boolean hideStore;//是否显示品牌馆
    /**
     * Host prefix passed to WorthBuyUtils.getImageUrl; set through imgHost(), so it stays null
     * while parse builds videoImg unless it was set before.
     */
    public String imgHost;
    public VideoInfo videoInfo;
    /**
     * Starts false; callers switch it through the chained videoPlayInside setter below.
     */
    public boolean videoPlayInside = false;//视频是否站内播放

    public ArticleCardEntity videoPlayInside(boolean videoPlayInside){
        this.videoPlayInside = videoPlayInside;
        return this;
    }

    @Override
    public int getType() {

        // Style "2" (surrounding spaces are ignored) picks among three codes; e.g. on an "album"
        // page with a non-empty videoUrl, Wi-Fi and auto-play on, the result is 52494433, and
        // without Wi-Fi it is 52494376.
        if (TextUtils.equals(style.trim(), "2")) { //文章
            if (TextUtils.equals(WorthbuyConfig.getInstance().pageType, "album")) {
                return isVideo() ? 52494433 : 52494376;
            } else {
                return 52494375;
            }
        } else {
            // Any other style takes its code from the article style in WorthbuyConfig: 1 gives
            // 52494378, anything else 52494346.
            return WorthbuyConfig.getInstance().getArticleStyle() == 1
                    ? 52494378 : 52494346;
        }
    }

    @Override
    public boolean isLegal() {
        // No field is checked, so every card is accepted.
        return true;
    }

    @Override
    public ArticleCardEntity parse(JDJSONObject data) {
        // A null object leaves every field as it was and still returns this, so chained calls keep
        // working.
        if (data != null) {
            modelType =  data.optString("modelType");
            subPosition =  data.optInt("subPosition");
            id = data.optString("id");
            indexImage = data.optString("indexImage");
            title = data.optString("title");
            summary = data.optString("summary");
            authorName = data.optString("authorName");
            authorPic = data.optString("authorPic");
            likeNum = data.optInt("likeNum");
            hasLiked = data.optInt("hasLiked");
            srv = data.optString("srv");
            deliveryClk = data.optString("deliveryClk");
            style = data.optString("style");
            pageView = data.optInt("pageView");
            mSkuNum = data.optInt("skuNum");

            // All four description readers scan the same array, and each keeps only the first
            // entry of its type.
            JDJSONArray array = data.optJSONArray("description");
            content = getSummary(array);
            videoUrl = getVideoUrl(array);
            videoImg = getVideoImg(array);
            videoId = getVideoId(array);
            JDJSONObject videoJson = data.optJSONObject("videoInfo");

            // The jump object is re-serialised to a string and mapped onto JumpEntity; when there
            // is no "jump" key, jumpEntity is left unchanged.
            if (data.optJSONObject("jump") != null) {
                jumpEntity = JDJSON.parseObject(data.optJSONObject("jump").toString(), JumpEntity.class);
            }
            if (videoJson != null) {
                videoInfo = JDJSON.parseObject(videoJson.toString(), VideoInfo.class);
            }
        }
        return this;
    }

    /**
     * Sets only id from "articleId", with no null check, and leaves every other field untouched.
     */
    public ArticleCardEntity parseOfAuthorPage(JDJSONObject data) {
        id = data.optString("articleId");
        return this;
    }


    /**
     * Returns the text of the first entry whose type is "1" while the content field is still
     * empty; returns "" when the array is null, empty or has no such entry.
     */
    private String getSummary(JDJSONArray array) {
        if (array != null && array.size() > 0) {
            for(int i = 0; i < array.size(); i ++) {
                JDJSONObject contents = array.optJSONObject(i);
                if (contents != null && TextUtils.equals(contents.optString("type"), "1") && TextUtils.isEmpty(content)) {
                    return contents.optString("content");
                }
            }
        }
        return "";
    }

    /**
     * Takes the first type "7" entry, reads "videoUrl" from its nested "content" object, stores it
     * in the field and returns it, but only while the field is still empty.
     */
    private String getVideoUrl(JDJSONArray array) {
        if (array != null && array.size() > 0) {
            for(int i = 0; i < array.size(); i ++) {
                JDJSONObject contents = array.optJSONObject(i);
                if (contents != null && TextUtils.equals(contents.optString("type"), "7")) {
                    JDJSONObject json = contents.optJSONObject("content");
                    if (TextUtils.isEmpty(videoUrl)) {
                        videoUrl = json.optString("videoUrl");
                        return videoUrl;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same scan as getVideoUrl, but the image path is joined with whatever imgHost holds at this
     * point.
     */
    private String getVideoImg(JDJSONArray array) {
        if (array != null && array.size() > 0) {
            for(int i = 0; i < array.size(); i ++) {
                JDJSONObject contents = array.optJSONObject(i);
                if (contents != null && TextUtils.equals(contents.optString("type"), "7")) {
                    JDJSONObject json = contents.optJSONObject("content");
                    if (TextUtils.isEmpty(videoImg)) {
                        videoImg = WorthBuyUtils.getImageUrl(json.optString("videoImg"), imgHost);
                        return videoImg;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same scan again for "videoId", passed through getImageUrl with the current imgHost.
     */
    private String getVideoId(JDJSONArray array) {
        if (array != null && array.size() > 0) {
            for(int i = 0; i < array.size(); i ++) {
                JDJSONObject contents = array.optJSONObject(i);
                if (contents != null && TextUtils.equals(contents.optString("type"), "7")) {
                    JDJSONObject json = contents.optJSONObject("content");
                    if (TextUtils.isEmpty(videoId)) {
                        videoId = WorthBuyUtils.getImageUrl(json.optString("videoId"), imgHost);
                        return videoId;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 是否播放视频，有多个判断条件
     * 1、如果无视频，则不是播放视频
     * 2、如果是4G、5G、无网络则不播放视频
     * 3、在wifi的情况下如果视频自动播放关闭，则不播放视频，只有用户手动开启视频自动播放才播放视频
     */
    public boolean isVideo() {
        return !TextUtils.isEmpty(videoUrl)
                && NetUtils.isWifi()
                && JDSettingUtils.isWifiVideoAutoPlay();
    }


    /**
     * Returns an empty list for a null or empty array; for an array of 5 items only the first 3
     * become cards, with sequences 1, 2 and 3.
     */
    public static List<ArticleCardEntity> toList(JDJSONArray array, String imgHost,boolean hideStore) {
        List<ArticleCardEntity> list = new ArrayList<>();
        if (array != null && array.size() != 0) {
            int loopLen = Math.min(3, array.size());
            for (int i = 0; i < loopLen; i++) {
                // imgHost runs after parse here, so only indexImage gets the host; the video image
                // was already built during parse.
                ArticleCardEntity entity = new ArticleCardEntity().parse(array.optJSONObject(i)).imgHost(imgHost).setSequence(i + 1);
                entity.hideStore = hideStore;
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Stores the host and rewrites indexImage with it; the video fields are not rebuilt.
     */
    public ArticleCardEntity imgHost(String host) {
        imgHost = host;
        indexImage = WorthBuyUtils.getImageUrl(indexImage, host);
        return this;
    }
    /**
     * A sequence of 0 is stored as 1, so stored sequences start at 1 whenever 0 is passed.
     */
    public ArticleCardEntity setSequence(int sequence) {
        this.sequence = sequence == 0 ? 1 : sequence;
        return this;
    }

    /**
     * Filled from the "videoInfo" object through JDJSON.parseObject; it stays null when that key
     * is absent.
     */
    public static class VideoInfo{
        public String vd; //大小
        public String vs; //时长
    }
}
