/*
 * Reuses ProductEntity.parse for new-goods cards and only changes the view type.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

/** 新品卡片（modelType newGoods），字段同好物卡片 **/
public class NewProductEntity extends ProductEntity {

    @Override
    public int getType() {
        return 52494391;
    }

    public NewProductEntity parseData(JDJSONObject json) {
        // Returns the subclass type so callers can keep chaining on a NewProductEntity.
        parse(json);
        return this;
    }
}
