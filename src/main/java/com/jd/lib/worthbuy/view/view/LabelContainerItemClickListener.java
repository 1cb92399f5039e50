/*
 * Forwards a tap on one label of a LabelContainer to the container's label listener.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.LabelEntity;

/**
 * A tap on one label of the container: passed to the container's label listener.
 */
final class LabelContainerItemClickListener implements View.OnClickListener {
    final LabelContainer container;
    final LabelEntity.LabelItem item;

    LabelContainerItemClickListener(LabelContainer container, LabelEntity.LabelItem item) {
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
