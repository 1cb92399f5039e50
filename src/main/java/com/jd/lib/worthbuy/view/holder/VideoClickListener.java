/*
 * Relays a click on a VideoViewHolder item view to the item-click callback, passing the holder's
 * article field as it stands at click time.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class VideoClickListener implements View.OnClickListener {
    final VideoViewHolder viewHolder;
    final FeedCardViewHolder.ItemClickListener callback;

    VideoClickListener(com.jd.lib.worthbuy.view.holder.VideoViewHolder viewHolder, FeedCardViewHolder.ItemClickListener callback) {
        this.viewHolder = viewHolder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // With a null callback the click is dropped; article may be null if the caller never
        // assigned it.
        if (callback != null) {
            callback.onItemClick(viewHolder.article);
        }
    }
}
