/*
 * Like callbacks for CardViewHolder: a like change is passed on with the holder's current card,
 * and a plain like click is ignored.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

import com.jd.lib.worthbuy.view.view.CommonLikeView;

final class CardLikeListener implements CommonLikeView.LikeListener {
    final CardViewHolder holder;

    CardLikeListener(CardViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public final void onLikeClicked(View v) {

    }

    @Override
    public final void onLikeChanged() {
        // The listener and the card are read from the holder when the event fires, not captured at
        // construction.
        if (holder.listener != null) {
            holder.listener.onLikeClick(holder.card);
        }
    }
}
