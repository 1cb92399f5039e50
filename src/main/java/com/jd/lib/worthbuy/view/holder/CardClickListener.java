/*
 * Row click handler for CardViewHolder that tags the row view, then passes the view and the bound
 * card to the holder's listener.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class CardClickListener implements View.OnClickListener {
    final CardViewHolder holder;
    final View itemView;

    CardClickListener(CardViewHolder viewHolder, View View) {
        holder = viewHolder;
        itemView = View;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read from the holder at click time, so one set later through setListener
        // still takes effect. With no listener set, the click does nothing and the row is not
        // tagged.
        if (holder.listener != null) {
            itemView.setTag("item_view");
            holder.listener.onViewClick(itemView, holder.card);
        }
    }
}
