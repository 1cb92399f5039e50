/*
 * Forwards a tap on one label of the detail label row to the row's label listener.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.LabelEntity;

/**
 * A tap on one label of the detail label row: passed to the row's label listener.
 */
final class DetailLabelItemClickListener implements View.OnClickListener {
    final WorthbuyDetailLableContainer container;
    final LabelEntity.LabelItem item;

    DetailLabelItemClickListener(WorthbuyDetailLableContainer container, LabelEntity.LabelItem item) {
        this.container = container;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at tap time; without one the tap is dropped.
        if (this.container.listener != null) {
            this.container.listener.onLabelClick(this.item);
        }
    }
}
