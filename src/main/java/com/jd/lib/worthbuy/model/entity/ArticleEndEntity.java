/*
 * Marks the end of an article with a fixed type code and always passes isLegal.
 */
package com.jd.lib.worthbuy.model.entity;

/**
 * 文章结束
 */
public class ArticleEndEntity implements IWBEntity{
    @Override
    public int getType() {
        return 52494373;
    }

    @Override
    public boolean isLegal() {
        return true;
    }
}
