/*
 * Models a text block in an article body. parse stores the numeric type and the text. The id set
 * through setId is matched by prefix to choose one of several type codes, and isLegal looks only
 * at whether the text is non-empty.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

/**
 * 存放文章详情-文字
 */
public class ArticleTextEntity implements IWBEntity {

    //type=1，描述；type=3，分割线
    public int type;
    //描述文字
    public String content;
    /**
     * Used only by getType; an id set through setId is never cleared by an empty value.
     */
    public String mId;

    @Override
    public int getType() {
        if(!TextUtils.isEmpty(mId)){
            // The first matching prefix wins; note "1124,1126" here differs from the "1124,1125"
            // prefix used for images.
            if(mId.startsWith("672,673")){
                return 52494416;
                // 弩张文字
            } else if(mId.startsWith("676,677")){
                return 52494418;
                // 试题文字
            } else if(mId.startsWith("1130,1131")){
                return 52494441;
                //解析文字
            } else if(mId.startsWith("1124,1126")){
                return 52494449;
            }
        }
        // An empty id or one with none of the four prefixes gets the plain text code 52494348.
        return 52494348;
    }

    @Override
    public boolean isLegal() {
        // The numeric type plays no part here, so an entry with empty text is dropped whatever its
        // type.
        return !TextUtils.isEmpty(content);
    }

    public ArticleTextEntity parse(JDJSONObject data) {
        if (data != null) {
            type = data.optInt("type");
            content = data.optString("content");
        }
        return this;
    }

    public ArticleTextEntity setId(String mId) {
        if(!TextUtils.isEmpty(mId)){
            this.mId = mId;
        }
        return this;
    }
}
