/*
 * On tap, returns the album detail list to its first item and hides the back-to-top button at
 * once, without waiting for the scroll listener to hide it.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

final class AlbumDetailScrollToTopListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    AlbumDetailScrollToTopListener(AlbumDetailActivity albumDetailActivity) {
        this.activity = albumDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.recyclerView.scrollToPosition(0);
        this.activity.snapToTopView.setVisibility(View.GONE);
    }
}
