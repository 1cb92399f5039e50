/*
 * Runnable that fills the exclusive-made floor when it runs. It reads everything from the
 * AlbumExclusiveMadeView it holds, so that view's fields must be set before this is posted.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.view.adapter.LoopAlbumPagerAdapter;

/**
 * Fills the exclusive-made pager with the floor's items, three per page, looping when there is
 * more than one page, and shows the first real page.
 */
final class ScrollToPageRunnable implements Runnable {
    final AlbumExclusiveMadeView view;

    ScrollToPageRunnable(AlbumExclusiveMadeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Looping is chosen from view.currentPage. A value of 1 gives a plain adapter shown at
        // item 0, and 2 or more gives a looping one shown at item 1.
        boolean looping = view.currentPage > 1;
        view.floorLayout.setVisibility(View.VISIBLE);
        view.viewPager.setAdapter(new LoopAlbumPagerAdapter(view.context, view.contents, looping, view.clickListener));
        // With looping the first and last pages are the spare copies, so page 1 is the first real one.
        view.viewPager.setCurrentItem(looping ? 1 : 0, false);
    }
}
