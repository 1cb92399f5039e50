/*
 * Base for list cards. Each subclass fills the shared fields in parse, and the getStandard*
 * accessors turn missing values into a fixed placeholder. The package-level standard helper is
 * also used by CommonV2Entity, so both card families report the same placeholder.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.List;

/**
 * 列表卡片的公共字段；getStandard* 在值为空时给埋点用的 "-100"
 */
public abstract class CardEntity implements IWBEntity {
    public String id;
    public String srv;
    public String deliveryClk;
    public int hasLiked;
    public int likeNum;
    public String modelType;
    public int subPosition;
    public int linkage;
    public int pageView;
    public int moduleId;
    public String activityId;
    public int sequence;
    public String style;
    public JumpEntity jumpEntity;
    public List<AlbumCardEntity.ProductPriceEntity> skus;
    public String sku;
    public String mTabId;
    public String mTabName;
    public int maidian_position;
    public List<TagEntity> tagLists;
    public int top;
    public int pageNum;
    public int realTimePosition;
    public int lunbo_position;
    public int goodPriceFlag;
    public boolean mIsVideo;

    /**
     * Abstract: each card type decides which JSON keys fill the shared fields.
     */
    public abstract CardEntity parse(JDJSONObject json);

    public String getModelType() {
        return modelType;
    }

    /**
     * Reports the deliveryClk value.
     */
    public String getStandardBiInfo() {
        return standard(deliveryClk);
    }

    public String getStandardSku() {
        return standard(sku);
    }

    public String getStandardStyle() {
        return standard(style);
    }

    /**
     * The test id reported here is the srv value.
     */
    public String getStandardTestId() {
        return standard(srv);
    }

    /**
     * Both null and "" map to "-100". Any other string, even one of only spaces, passes through
     * unchanged.
     */
    static String standard(String value) {
        return TextUtils.isEmpty(value) ? "-100" : value;
    }
}
