/*
 * Click handler for a JournalCardViewHolder's item view. It reads the holder's listener and entity
 * at click time, so a later setListener or bind takes effect without registering it again.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class JournalCardViewHolderClickListener implements View.OnClickListener {
    final JournalCardViewHolder holder;
    /**
     * The view that is tagged and passed to the callback, which is not necessarily the clicked
     * view v.
     */
    final View itemView;

    /**
     * Instantiates a new journal card view holder click listener.
     *
     * @param holder   the holder
     * @param itemView the item view
     */
    JournalCardViewHolderClickListener(JournalCardViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    /**
     * Ignored when no listener is set, so the tag is written only when a callback follows.
     */
    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            // 设置TAG
            itemView.setTag("item_view");
            // Sends whatever entity was last bound; null if bind never received a non-null entity.
            holder.listener.onViewClick(itemView, holder.entity);
        }
    }
}
