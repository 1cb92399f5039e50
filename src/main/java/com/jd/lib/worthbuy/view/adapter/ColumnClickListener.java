/*
 * Forwards a click on a carousel page to AlbumColumnCarouselAdapter's listener with the content
 * and position captured when the page was created. The listener is read at click time, and the
 * click is ignored while none is set.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.AlbumColumnBannerEntity;

final class ColumnClickListener implements View.OnClickListener {
    final AlbumColumnCarouselAdapter adapter;
    final AlbumColumnBannerEntity.Content content;
    final int position;

    ColumnClickListener(AlbumColumnCarouselAdapter adapter, AlbumColumnBannerEntity.Content content, int position) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if(this.adapter.listener != null) {
            AlbumColumnCarouselAdapter.OnColumnClickListener listener = this.adapter.listener;
            this.adapter.getCount();
            listener.onColumnClick(this.content, this.position);
        }
    }
}
