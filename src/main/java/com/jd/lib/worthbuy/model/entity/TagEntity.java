/*
 * A plain negative-feedback reason with a selection flag that starts false.
 */
package com.jd.lib.worthbuy.model.entity;

import java.io.Serializable;

/**
 * 负反馈标签（不感兴趣的原因）
 */
public class TagEntity implements Serializable {
    public String id;
    public String name;
    public boolean isSelected;
}
