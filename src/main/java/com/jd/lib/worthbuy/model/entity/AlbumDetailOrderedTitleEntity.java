/*
 * Models a numbered subtitle on an album detail page. The fields are filled through parse and the
 * chained setOrder and setId setters.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

/**
 * 合集详情 小标题实体
 */
public class AlbumDetailOrderedTitleEntity implements IWBEntity {

    public String order; //序号
    public String title; //小标题
    public String xuhao; //字段：小序号
    public String mId; //父子结构的合集父节点

    @Override
    public int getType() {
        return 52494419;
    }

    @Override
    public boolean isLegal() {
        return true;
    }

    public AlbumDetailOrderedTitleEntity parse(JDJSONObject json) {
        if (json == null) {
            // Returns null on null input, so a chained setter call throws NullPointerException.
            return null;
        }
        // The server uses the short keys "n" for the small number and "t" for the title.
        xuhao = json.optString("n");
        title = json.optString("t");
        return this;
    }

    public AlbumDetailOrderedTitleEntity setOrder(int order) {
        // Stores the order as text, so 3 becomes "3".
        this.order = String.valueOf(order);
        return this;
    }

    public AlbumDetailOrderedTitleEntity setId(String id) {
        if (!TextUtils.isEmpty(id)) {
            mId = id;
        }
        return this;
    }
}
