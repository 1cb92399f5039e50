/*
 * Click handler for one banner content item. It passes the item, the number of contents and the
 * item's index to the owning AlbumBannerView.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.BannerEntity;

import java.util.List;

final class ContentClickListener implements View.OnClickListener {

    final AlbumBannerView owner;

    final BannerEntity.Content content;

    final List contents;

    final int index;

    ContentClickListener(AlbumBannerView owner, BannerEntity.Content content, List contents, int index) {
        this.owner = owner;
        this.content = content;
        this.contents = contents;
        this.index = index;
    }


    @Override
    public final void onClick(View view) {
        // The size is read when the click happens, from the list given to the constructor.
        this.owner.onContentClicked(content, this.contents.size(), index);
    }
}
