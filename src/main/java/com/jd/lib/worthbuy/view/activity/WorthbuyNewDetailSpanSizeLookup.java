package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span sizes follow the code as written: positions with isSingleSpanItem true take 1 span, all others
 * take the full span count.
 */
final class WorthbuyNewDetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WorthbuyNewProductDetailActivity activity;
    final GridLayoutManager manager;

    WorthbuyNewDetailSpanSizeLookup(WorthbuyNewProductDetailActivity worthbuyNewProductDetailActivity, GridLayoutManager gridLayoutManager) {
        this.activity = worthbuyNewProductDetailActivity;
        this.manager = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // With a span count of 2, an isSingleSpanItem position gets 1 and any other position gets 2.
        if (this.activity.adapter.isSingleSpanItem(position)) {
            return 1;
        } else {
            return this.manager.getSpanCount();
        }
    }
}
