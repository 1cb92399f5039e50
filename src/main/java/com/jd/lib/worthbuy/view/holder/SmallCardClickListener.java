package com.jd.lib.worthbuy.view.holder;

import android.view.View;

/**
 * The type Small card click listener.
 */
final class SmallCardClickListener implements View.OnClickListener {
    final SmallCardViewHolder holder;
    final View itemView;

    /**
     * Instantiates a new Small card click listener.
     *
     * @param holder   the holder
     * @param itemView the item view
     */
    SmallCardClickListener(SmallCardViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing, not even tagging the view.
        if (holder.listener != null) {
            // The tag is written before the callback so the receiver can read it from the view it
            // is handed.
            itemView.setTag("item_view");
            holder.listener.onViewClick(itemView, holder.entity);
        }
    }
}
