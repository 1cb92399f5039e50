/*
 * Like listener for the feed card's like view; both callbacks are empty, so like clicks and like
 * changes trigger nothing.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

import com.jd.lib.worthbuy.view.view.CommonLikeView;

final class FeedLikeListener implements CommonLikeView.LikeListener {
    final FeedCardViewHolder owner;

    FeedLikeListener(FeedCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onLikeClicked(View view) {

    }

    @Override
    public final void onLikeChanged() {

    }
}
