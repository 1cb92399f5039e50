/*
 * Holds one image and an optional jump target. parseData reads both, and appendImgHost then passes
 * the stored img with a host to WorthBuyUtils.getImageUrl, so it belongs after parseData. The
 * entity shows only when img is non-empty.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.weltetia.common.entity.JumpEntity;

/** 文章详情页的回流图（接口 backFlow）：图片与跳转 **/
public class BackFlowEntity implements IWBEntity {
    public String id;
    public String img;
    public JumpEntity jumpEntity;

    @Override
    public int getType() {
        return 52494503;
    }

    @Override
    public boolean isLegal() {
        return !TextUtils.isEmpty(img);
    }

    public BackFlowEntity parseData(JDJSONObject json) {
        if (json != null) {
            img = json.optString("img");
            // When jump is absent, jumpEntity keeps its previous value, which is null on a new
            // instance. When present, the object is written back to text and bound to JumpEntity.
            if (json.optJSONObject("jump") != null) {
                jumpEntity = JDJSON.parseObject(json.optJSONObject("jump").toString(), JumpEntity.class);
            }
        }
        return this;
    }

    public BackFlowEntity appendImgHost(String host) {
        img = WorthBuyUtils.getImageUrl(img, host);
        return this;
    }
}
