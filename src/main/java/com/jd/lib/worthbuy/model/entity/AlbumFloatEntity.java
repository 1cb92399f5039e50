/*
 * Models the floating layer on the album home page, parsed from a single JSON object or from an
 * array. isJumpEntityEmpty tells whether the parsed jump can be used.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.io.Serializable;

/**
 * 功能描述：合集首页浮层实体类
 */
public class AlbumFloatEntity implements Serializable {
    public JumpEntity jumpEntity;  //需要跳转的指向
    public String bigImg;
    public String title;
    public String jumpUrl;
    public String id;
    public String smallImg;

    /**
     * Every element overwrites the same fields, so the last element wins. For example, three
     * elements leave the third element's values. A null array returns this unchanged.
     */
    public AlbumFloatEntity parseEntity(JDJSONArray jsonArray) {
        if (jsonArray == null) {
            return this;
        }
        for (int i = 0, len = jsonArray.size(); i < len; i++) {
            parseEntity(jsonArray.optJSONObject(i));
        }
        return this;
    }

    public AlbumFloatEntity parseEntity(JDJSONObject json) {
        // No null check: a null json throws NullPointerException.
        bigImg = json.optString("bigImg");
        id = json.optString("id");
        jumpUrl = json.optString("jumpUrl");
        smallImg = json.optString("smallImg");
        title = json.optString("title");
        JDJSONObject jumpJson = json.optJSONObject("jump");
        jumpEntity = jumpJson == null ? null : JDJSON.parseObject(jumpJson.toString(), JumpEntity.class);
        return this;
    }

    /**
     * 跳转对象是否为空
     *
     * @return 为空返回true, 否则返回false.
     */
    public boolean isJumpEntityEmpty() {
        // Reports empty when the jump is null, its des is empty, or its params are empty. It
        // returns false only when both des and params are non-empty.
        if (jumpEntity == null) {
            return true;
        } else if (TextUtils.isEmpty(jumpEntity.des)) {
            return true;
        } else {
            return TextUtils.isEmpty(jumpEntity.params);
        }
    }


}
