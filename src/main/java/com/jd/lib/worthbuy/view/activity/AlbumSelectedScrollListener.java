/*
 * Tracks scrolling of the selected album list. It keeps a running scroll total and the furthest
 * last visible position on the list, then uses them to trigger load-more, title switching and the
 * atmosphere scroll.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class AlbumSelectedScrollListener extends RecyclerView.OnScrollListener {
    final AlbumSelectedList list;

    AlbumSelectedScrollListener(AlbumSelectedList albumSelectedList) {
        super();
        this.list = albumSelectedList;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.list.activity.isFinishing() || this.list.title == null) {
            return;
        }
        // pendingScroll sums each dy, so after scrolls of 30 and -10 it has grown by 20.
        this.list.pendingScroll = this.list.pendingScroll + dy;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        AlbumSelectedList albumSelectedList = this.list;
        // listOffset only grows. With listOffset 12, a last visible position of 8 keeps it at 12,
        // while 15 raises it to 15.
        if (findLastVisibleItemPosition <= this.list.listOffset) {
            findLastVisibleItemPosition = this.list.listOffset;
        }
        albumSelectedList.listOffset = findLastVisibleItemPosition;
        this.list.loadMoreIfNeeded(dy);
        // The full title shows once the list has scrolled more than one and a half title heights,
        // for example past 150 pixels when the title is 100 high.
        if (recyclerView.computeVerticalScrollOffset() > ((int) (this.list.title.getHeight() * 1.5))) {
            this.list.updateTitleBar(this.list.pageTitle, true);
        } else {
            this.list.updateTitleBar("", false);
        }
        this.list.scrollAtmosphere(this.list.pendingScroll);
    }
}
