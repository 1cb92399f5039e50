/*
 * Forwards a click on one album slot to the owning adapter's listener with the entry's index in
 * the full list and its content. The click is ignored when the entry has no jump or no listener is
 * set.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.BannerEntity;

final class LoopItemClickListener implements View.OnClickListener {
    final LoopAlbumPagerAdapter owner;
    final BannerEntity.Content content;
    final int position;

    LoopItemClickListener(LoopAlbumPagerAdapter owner, BannerEntity.Content content, int position) {
        this.owner = owner;
        this.content = content;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.content.jump != null && this.owner.listener != null) {
            this.owner.listener.onContentClick(this.position, this.content);
        }

    }
}
