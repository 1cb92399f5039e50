/*
 * Holds page settings for the whole process in the one instance from getInstance, mostly as public
 * fields that screens set and read directly. The float button styles, the article A/B value and
 * the follow flag are loaded from SharedPreferences when the instance is created, and the
 * float-style and A/B setters write back there. Which float style applies follows pageType, which
 * starts as album.
 */
package com.jd.lib.worthbuy.common.util;

import android.text.TextUtils;

import com.jd.lib.worthbuy.model.entity.TabEntity;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public final class WorthbuyConfig {
    private int albumFloatStyle;
    public boolean autoPlay;
    public String bgColor;
    public int columnCount;
    public boolean enableFlag;
    private boolean followFlag;
    private boolean hidden;
    public int loadCount;
    private int normalFloatStyle;
    public String pageType;
    public int pageIndex;
    public int pageSize;
    public String shareUrl;
    public List<TabEntity> tabList;
    private int articleStyleAbTest;
    public int sortType;
    public boolean showAuthor;
    public boolean showCollect;
    public boolean showComment;
    public boolean showFollow;
    public boolean showLike;
    public boolean showPraise;
    public boolean showShare;
    public boolean showTitle;
    /** 列表版本，2 时列表首个 tab 顶部有搜索行 **/
    public int listVersion;
    /** 搜索入口在列表内 **/
    public boolean showSearch;
    /** 列表日期分隔行的标题 **/
    public String dateTitle;
    /** 列表页打开方式，2 时首个 tab 可定位到搜索行之后 **/
    public int openType;
    public boolean needLocate;

    /**
     * Changes only the in-memory flag; the stored value is read once, in the constructor.
     */
    public final void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }

    public final boolean isFollowFlag() {
        return this.followFlag;
    }

    /**
     * Stores the style for the current pageType only: album writes the album slot and its
     * preference key, and any other pageType writes the normal slot and its key.
     */
    public final void setFloatButtonStyle(int style) {
        String str;
        if (TextUtils.equals("album", this.pageType)) {
            this.albumFloatStyle = style;
            str = "worthbuyalbum_floatButtonStyle";
        } else {
            this.normalFloatStyle = style;
            str = "worthbuy_floatButtonStyle";
        }
        SharedPreferencesUtil.putInt(str, style);
    }

    public final int getFloatButtonStyle() {
        if (TextUtils.equals("album", this.pageType)) {
            return this.albumFloatStyle;
        }
        return this.normalFloatStyle;
    }

    /**
     * Reduces the stored A/B value to two styles: 0 gives 0 and any other value gives 1. With no
     * stored value, the default of 1 gives style 1.
     */
    public final int getArticleStyle() {
        if (this.articleStyleAbTest == 0) {
            return 0;
        }
        return 1;
    }

    public final void setArticleStyleAbTest(int abTest) {
        this.articleStyleAbTest = abTest;
        SharedPreferencesUtil.putInt("worthbuy_articleStyleAbTest", abTest);
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    /**
     * Runs on the first getInstance call, so the preference reads happen then. The stored defaults
     * are 0 for the normal float style and 2 for the album float style.
     */
    public WorthbuyConfig() {
        this.pageType = "album";
        this.enableFlag = true;
        this.pageSize = 2;
        this.tabList = new ArrayList<>();
        this.hidden = false;
        this.bgColor = "#F5F5F5";
        this.autoPlay = false;
        this.columnCount = 1;
        this.followFlag = SharedPreferencesUtil.getBoolean("worthbuy_isFollowFlag", false);
        this.normalFloatStyle = SharedPreferencesUtil.getInt("worthbuy_floatButtonStyle", 0);
        this.albumFloatStyle = SharedPreferencesUtil.getInt("worthbuyalbum_floatButtonStyle", 2);
        this.articleStyleAbTest = SharedPreferencesUtil.getInt("worthbuy_articleStyleAbTest", 1);
    }

    static final class ConfigHolder {
        public static final WorthbuyConfig INSTANCE = new WorthbuyConfig();
    }

    public static WorthbuyConfig getInstance() {
        return ConfigHolder.INSTANCE;
    }
}
