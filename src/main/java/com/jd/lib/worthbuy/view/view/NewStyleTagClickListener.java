/*
 * Forwards a tap on one label of a new-style tag row to the row's listener.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.LabelEntity;

/**
 * A tap on a label of the new-style tag row: passed to the row's label listener.
 */
final class NewStyleTagClickListener implements View.OnClickListener {
    final AlbumNewStyleTagView view;
    final LabelEntity.LabelItem item;

    NewStyleTagClickListener(AlbumNewStyleTagView view, LabelEntity.LabelItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at tap time; without one the tap is dropped.
        if (this.view.listener != null) {
            this.view.listener.onItemClick(this.item);
        }
    }
}
