/*
 * Holds a numbered heading for an article section, read from the short keys "n" (number) and "t"
 * (title), and always passes isLegal.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

/**
 * 文章序号标签
 */
public class ArticleType11Entity implements IWBEntity{

    public String xuhao; //n
    public String title; //t
    @Override
    public int getType() {
        return 52494372;
    }

    @Override
    public boolean isLegal() {
        return true;
    }

    public ArticleType11Entity parse(JDJSONObject data) {
        if (data == null) {
            // Null input returns null rather than this.
            return null;
        }
        xuhao = data.optString("n");
        title = data.optString("t");
        return this;
    }
}
