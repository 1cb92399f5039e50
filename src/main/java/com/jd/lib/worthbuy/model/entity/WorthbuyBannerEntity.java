/*
 * Extends the shared banner parsing with a skin-change flag and picks one of two view types by
 * modeType. It can also cut the frame list down before it is shown.
 */
package com.jd.lib.worthbuy.model.entity;

/**
 * 值得买顶部轮播（modelType goodPrice / bannerActivity1），亦由 JDJSON 按字段名绑定
 */
public class WorthbuyBannerEntity extends BannerEntity {
    /** 轮播最多展示的帧数 **/
    private static final int MAX_LUNBO_SIZE = 7;
    public boolean isChangeSkin;

    /**
     * The goods carousel (goodPrice) and the worthbuy activity carousel (bannerActivity1) are
     * different rows.
     */
    @Override
    public int getType() {
        // Only the exact modeType bannerActivity1 gets the activity view type; goodPrice and
        // anything else get the other one.
        return android.text.TextUtils.equals(modeType, "bannerActivity1") ? 52494487 : 52494490;
    }

    @Override
    public void parseData(com.jd.framework.json.JDJSONObject json) {
        super.parseData(json);
        if (json != null) {
            // Only the value 1 turns isChangeSkin on.
            isChangeSkin = json.optInt("isChangeSkin") == 1;
        }
    }

    /**
     * Trims the frames to at most seven and tells whether any are left to show.
     */
    public boolean limitLunBoSize() {
        if (content != null && content.size() > MAX_LUNBO_SIZE) {
            // Example: ten frames keep the first seven. subList returns a view backed by the
            // original list, not a copy.
            content = content.subList(0, MAX_LUNBO_SIZE);
        }
        return isLegal();
    }
}
