/*
 * Marks one stored description entity as expanded when it is invoked as the ExpandableTextView
 * callback set in ProductTabsView.bindDes, so that bindDes reopens the text expanded when the page
 * is built again.
 */
package com.jd.lib.worthbuy.view.holder;

import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyNewProductDetailEntity;

/**
 * 展开文本内容回调
 */
final class ExpandClickListener implements PromotionGoodsViewHolder.OnGoodsClickListener {
    final WorthbuyNewProductDetailEntity.WorthbuyProductDesEntity entity;
    final ProductTabsView.DetailPagerAdapter adapter;

    ExpandClickListener(ProductTabsView.DetailPagerAdapter adapter, WorthbuyNewProductDetailEntity.WorthbuyProductDesEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onGoodsClick(IWBEntity entity) {
        this.entity.isExpand = true;
    }
}
