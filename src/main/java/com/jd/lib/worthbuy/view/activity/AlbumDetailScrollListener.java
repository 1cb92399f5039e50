/*
 * Runs on each scroll of the album detail list and writes to state held by the activity. That
 * state is the synchronizedCards set of seen cards, the recommendIds list of report strings, the
 * title, the back-to-top button and the like icon. Exposure tracking and the header logic share
 * the first and last visible positions, which are read once per call.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;

/**
 * Records card exposure, switches the title and the back-to-top button and shows the like icon
 * depending on scroll position on album detail.
 */
final class AlbumDetailScrollListener extends RecyclerView.OnScrollListener {
    final AlbumDetailActivity activity;

    AlbumDetailScrollListener(AlbumDetailActivity albumDetailActivity) {
        super();
        this.activity = albumDetailActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Nothing is updated until the list has a layout manager and an adapter and the like icon
        // exists, so exposure recording also waits for the like icon.
        if (recyclerView == null || recyclerView.getLayoutManager() == null || recyclerView.getAdapter() == null || this.activity.likeIcon == null) {
            return;
        }
        int findFirstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // record each album card once when it first becomes the last visible item
        if (recyclerView.getAdapter().getItemViewType(findLastVisibleItemPosition) == 52494386 && !this.activity.synchronizedCards.contains(this.activity.entities.get(findLastVisibleItemPosition))) {
            this.activity.synchronizedCards.add(this.activity.entities.get(findLastVisibleItemPosition));
            AlbumCardEntity entity = (AlbumCardEntity) this.activity.entities.get(findLastVisibleItemPosition);
            // Each newly exposed card adds one entry of the form id@modelType_. For id 7 and model
            // type 2 the entry is 7@2_.
            this.activity.recommendIds.add(entity.id + "@" + entity.modelType + "_");
        }
        if (findFirstVisibleItemPosition > 0) {
            AlbumDetailActivity.updateTitle(this.activity, this.activity.mainTitle, true);
            this.activity.snapToTopView.setVisibility(View.VISIBLE);
        } else {
            AlbumDetailActivity.updateTitle(this.activity, AlbumDetailActivity.emptyText, false);
            this.activity.snapToTopView.setVisibility(View.GONE);
        }
        if (this.activity.likeIcon != null) {
            // The like icon hides once the last visible position reaches authorInfoPos. With
            // authorInfoPos 5, positions 0 to 4 show the icon only when showLikeIconFlag is set,
            // and positions 5 or more hide it.
            if (findLastVisibleItemPosition >= this.activity.authorInfoPos) {
                this.activity.likeIcon.setVisibility(View.GONE);
            } else {
                this.activity.likeIcon.setVisibility(this.activity.showLikeIconFlag ? View.VISIBLE : View.GONE);
            }
        }
    }
}
