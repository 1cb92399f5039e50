/*
 * Relays a click on an ArticleViewHolder2 item view to the item-click callback, passing the entity
 * most recently bound to that holder.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class ArticleClickListener implements View.OnClickListener {
    final ArticleViewHolder2 viewHolder;
    final FeedCardViewHolder.ItemClickListener callback;

    ArticleClickListener(com.jd.lib.worthbuy.view.holder.ArticleViewHolder2 viewHolder, FeedCardViewHolder.ItemClickListener callback) {
        this.viewHolder = viewHolder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // A null callback makes the click do nothing; the passed entity is null if bind has not
        // run yet.
        if (callback != null) {
            callback.onItemClick(viewHolder.article);
        }
    }
}
