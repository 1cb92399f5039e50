/*
 * Implementations must supply a view type. isLegal defaults to true, so only types that override
 * it can be hidden.
 */
package com.jd.lib.worthbuy.model.entity;

import java.io.Serializable;

/**
 * 列表/详情项：getType() 为适配器的视图类型，isLegal() 为数据是否可展示
 */
public interface IWBEntity extends Serializable {
    int getType();

    default boolean isLegal() {
        return true;
    }
}
