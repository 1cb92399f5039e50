package com.jd.lib.worthbuy.view.holder;

import android.view.View;

import com.jd.lib.worthbuy.view.view.CommonLikeView;

/**
 * Forwards like-state changes from a journal card's like view to the holder's listener, passing
 * the holder's current entity. The plain like-click callback does nothing.
 */
final class JournalLikeListener implements CommonLikeView.LikeListener {
    final JournalCardViewHolder holder;

    /**
     * Instantiates a new Journal like listener.
     *
     * @param holder the holder
     */
    JournalLikeListener(JournalCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLikeClicked(View view) {

    }

    @Override
    public void onLikeChanged() {
        // 回调外部
        if (holder.listener != null) {
            // Both fields are read at call time, so no callback fires until a listener is set, and
            // the entity passed is whatever bind stored last.
            holder.listener.onLikeClick(holder.entity);
        }
    }

}
