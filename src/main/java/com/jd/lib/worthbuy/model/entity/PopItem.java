/*
 * Copies the display fields of an article product into a pop-up list item whose view type is a
 * layout resource id.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.lib.worthbuy.R;

/** 文章详情页商品弹窗中的一项，取自文章中的商品 **/
public class PopItem extends ArticleProductEntity {
    /** 是否已记入曝光 **/
    public boolean isAdded;

    @Override
    public int getType() {
        return R.layout.product_pop_item;
    }

    public PopItem parseToPopItem(ArticleProductEntity product) {
        // Only these eight fields are copied, and any other inherited field keeps its default. A
        // null product throws a NullPointerException here.
        title = product.title;
        img = product.img;
        skuId = product.skuId;
        price = product.price;
        opPrice = product.opPrice;
        plusPrice = product.plusPrice;
        jdSelection = product.jdSelection;
        activityLabelUrl = product.activityLabelUrl;
        return this;
    }
}
