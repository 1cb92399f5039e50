/*
 * Forwards a tap on a selected-album card to the holder's CardClickListener with the holder's
 * current entity. Both fields are read at click time, and without a listener the tap is ignored.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class SelectedItemClickListener implements android.view.View.OnClickListener {

    final AlbumSelectedItemViewHolder AlbumSelectedItemViewHolder;

    SelectedItemClickListener(AlbumSelectedItemViewHolder albumselecteditemviewholder) {
        AlbumSelectedItemViewHolder = albumselecteditemviewholder;
    }

    public void onClick(View view) {
        if (AlbumSelectedItemViewHolder.listener != null) {
            AlbumSelectedItemViewHolder.listener.onCardClick(AlbumSelectedItemViewHolder.entity);
        }
    }
}
