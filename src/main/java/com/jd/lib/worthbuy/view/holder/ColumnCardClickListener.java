package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class ColumnCardClickListener implements View.OnClickListener {
    final ColumnCardViewHolder holder;
    final View itemView;

    /**
     * Instantiates a new Column card click listener.
     *
     * @param holder   the holder
     * @param itemView the item view
     */
    ColumnCardClickListener(ColumnCardViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The tag is written only when a callback will actually run.
        if (holder.listener != null) {
            // 设置TAG
            itemView.setTag("item_view");
            holder.listener.onViewClick(itemView, holder.entity);
        }
    }
}
