/*
 * Product block drawn with a large image; it only changes the type code.
 */
package com.jd.lib.worthbuy.model.entity;

/**
 * 存放文章详情-商品图片加大样式
 */
public class ArticleProductBigImgTypeEntity extends ArticleProductEntity {

    public ArticleProductBigImgTypeEntity() {
    }

    @Override
    public int getType() {
        return 52494396;
    }

}
