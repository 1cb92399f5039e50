/*
 * An immutable value built once with its text, count and visibility flag; all of its fields are
 * final.
 */
package com.jd.lib.worthbuy.model.entity;

/**
 * 列表刷新后的更新提示：文案、新内容条数、是否展示
 */
public class TipsModel {
    public final String text;
    public final int count;
    public final boolean showTip;

    public TipsModel(String text, int count, boolean showTip) {
        this.text = text;
        this.count = count;
        this.showTip = showTip;
    }
}
