package com.jd.lib.worthbuy.view.holder;

import android.view.View;

import com.jd.lib.worthbuy.view.view.CommonLikeView;

/**
 * Bridges a column card's like view to its holder. A plain like click is ignored; only a changed
 * like state is passed to the holder's listener, together with the holder's current entity.
 */
final class ColumnLikeListener implements CommonLikeView.LikeListener {
    final ColumnCardViewHolder holder;

    /**
     * Instantiates a new Column like listener.
     *
     * @param holder the holder
     */
    ColumnLikeListener(ColumnCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLikeClicked(View view) {

    }

    @Override
    public void onLikeChanged() {
        // 回调外部
        if (holder.listener != null) {
            // Both fields are read at call time, so a listener set after construction is still
            // used.
            holder.listener.onLikeClick(holder.entity);
        }
    }

}
