/*
 * Listens to scrolling of the album detail list. It switches the activity's title and back-to-top
 * button through the activity's shared fields and its static updateTitle helper.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the main title and the back-to-top button once the first item has scrolled off, and the
 * default title otherwise.
 */
final class AlbumDetail2GScrollListener extends RecyclerView.OnScrollListener {
    final AlbumDetail2GActivity activity;

    AlbumDetail2GScrollListener(AlbumDetail2GActivity albumDetail2GActivity) {
        super();
        this.activity = albumDetail2GActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Skips the update until the list has both a layout manager and an adapter. The cast below
        // assumes the layout manager is a LinearLayoutManager.
        if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null) {
            // A first visible position of 0 means the top item still shows. Any position above 0,
            // for example 3, means it has scrolled off, so the main title text and the button
            // appear.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
                AlbumDetail2GActivity.updateTitle(this.activity, this.activity.mainTitleText, true);
                this.activity.snapToTopView.setVisibility(View.VISIBLE);
            } else {
                AlbumDetail2GActivity.updateTitle(this.activity, AlbumDetail2GActivity.defaultTitle, false);
                this.activity.snapToTopView.setVisibility(View.GONE);
            }
        }
    }
}
