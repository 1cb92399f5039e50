/*
 * Handles the change button of an exclusive-made floor by reporting the action, spinning the icon
 * once and moving the pager to the next page.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * The "change" button of the exclusive-made floor: reports the change action (index -100, no
 * content), turns the icon and moves to the next page. Ignored while a page change is running.
 */
final class ChangeClickListener implements View.OnClickListener {
    final AlbumExclusiveMadeView view;

    ChangeClickListener(AlbumExclusiveMadeView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Taps are ignored while a page change is running or before the pager has an adapter.
        if (view.scrolling || view.viewPager.getAdapter() == null) {
            return;
        }
        if (view.clickListener != null) {
            view.clickListener.onContentClick(-100, null);
        }
        // One full turn over 500 ms, started from the current rotation.
        view.iconView.animate().rotationBy(360f).setDuration(500).start();
        int next = view.viewPager.getCurrentItem() + 1;
        // Past the last page it wraps to the first: with 3 pages, current 2 gives next 3, so page
        // 0 is shown.
        view.viewPager.setCurrentItem(next < view.viewPager.getAdapter().getCount() ? next : 0, true);
    }
}
