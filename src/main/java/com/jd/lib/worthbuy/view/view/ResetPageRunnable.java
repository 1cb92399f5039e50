/*
 * When run, removes the exclusive-made view's pager adapter and hides its floor layout, so no
 * empty pager or floor stays on screen.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * Fewer than three items fill no page: the pager is emptied and the floor hidden.
 */
final class ResetPageRunnable implements Runnable {
    final AlbumExclusiveMadeView view;

    ResetPageRunnable(AlbumExclusiveMadeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.viewPager.setAdapter(null);
        view.floorLayout.setVisibility(View.GONE);
    }
}
