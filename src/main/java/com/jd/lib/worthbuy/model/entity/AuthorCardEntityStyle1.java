/*
 * Models an author header card used in several layouts; mStyle, set through setStyle, selects its
 * type code. Three parse methods read related key sets into the same fields: parse and
 * parse2GAbumDetail differ only in the key for the article count, and parseOfArticlePage skips the
 * level and focus area. Each returns null for null input, so callers must check before chaining
 * appendImgHost or imgHost. The two count getters pass the number as a string to
 * WorthBuyUtils.formatCount with 99999 and 0.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/**
 * 评测师头部卡片
 */
public class AuthorCardEntityStyle1 implements IWBEntity{

    public String authorId;
    public String authorName;
    public String authorPic;
    public String imgHost;
    public int authorLevel;
    public int hasfollowed;
    public int authorInventoryNum;
    public int followNums;
    public String focusAreaName;
    public String authorSynopsis;
    public String role;
    public int mStyle;
    /**
     * Not set by any parse method.
     */
    public int stylePosition;
    public boolean isTop;

    /**
     * The four style constants passed to setStyle; any other value falls back to the default code
     * in getType.
     */
    public final static int ALBUM_STYLE = 0;
    public final static int ARTICLE_STYLE = 1;

    public final static int DETAIL_TOP_STYLE  = 2;
    public final static int DETAIL_BOTTOM_STYPE  = 3;

    @Override
    public int getType() {
        // 0 gives 52494357, 2 gives 52494439 and 3 gives 52494451; ARTICLE_STYLE (1) and every
        // other value give 52494381.
        return (mStyle == ALBUM_STYLE) ? 52494357 :
                (mStyle == DETAIL_TOP_STYLE) ? 52494439
                        : mStyle == DETAIL_BOTTOM_STYPE ? 52494451 : 52494381;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    @Override
    public boolean isLegal() {
        return true;
    }

    public AuthorCardEntityStyle1 parse(JDJSONObject data) {
        if(data == null) {
            // Returns null instead of this, so a chained imgHost call would fail on null input.
            return null;
        }
        authorId = data.optString("authorId");
        authorName = data.optString("authorName");
        authorPic = data.optString("authorPic");
        authorLevel = data.optInt("authorLevel");
        hasfollowed = data.optInt("hasfollowed");
        authorInventoryNum = data.optInt("authorInventoryNum");
        followNums = data.optInt("followNums");
        focusAreaName = data.optString("focusAreaName");
        authorSynopsis = data.optString("authorSynopsis");
        role = data.optString("role");

        return this;
    }

    /**
     * 专门用于解析作者2G专辑的数据
     */
    public AuthorCardEntityStyle1 parse2GAbumDetail(JDJSONObject data) {
        if(data == null) {
            return null;
        }
        authorId = data.optString("authorId");
        authorName = data.optString("authorName");
        authorPic = data.optString("authorPic");
        authorLevel = data.optInt("authorLevel");
        hasfollowed = data.optInt("hasfollowed");
        // The count comes from "authorArticleNum" here, while parse reads "authorInventoryNum"
        // into the same field.
        authorInventoryNum = data.optInt("authorArticleNum");
        followNums = data.optInt("followNums");
        focusAreaName = data.optString("focusAreaName");
        authorSynopsis = data.optString("authorSynopsis");
        role = data.optString("role");

        return this;
    }

    /**
     * Rewrites authorPic the same way appendImgHost does.
     */
    public AuthorCardEntityStyle1 imgHost(String host) {
        authorPic = WorthBuyUtils.getImageUrl(authorPic, host);
        return this;
    }

    //文章样式
    public AuthorCardEntityStyle1 parseOfArticlePage(JDJSONObject data) {
        if(data == null) {
            return null;
        }
        // authorLevel and focusAreaName are not read here, so they keep their earlier values,
        // which are 0 and null on a new object.
        authorId = data.optString("authorId");
        authorName = data.optString("authorName");
        authorPic = data.optString("authorPic");
        hasfollowed = data.optInt("hasfollowed");
        authorInventoryNum = data.optInt("authorArticleNum");
        followNums = data.optInt("followNums");
        authorSynopsis = data.optString("authorSynopsis");
        role = data.optString("role");

        return this;
    }

    public AuthorCardEntityStyle1 appendImgHost(String host) {
        authorPic = WorthBuyUtils.getImageUrl(authorPic, host);
        return this;
    }

    public String getFollowNums(){
        // The int is turned into a string before formatting; e.g. 1200 is passed as "1200".
        return WorthBuyUtils.formatCount(followNums+"",99999,0);
    }

    public String getAuthorInventoryNum(){
        return WorthBuyUtils.formatCount(authorInventoryNum+"",99999,0);
    }
}
