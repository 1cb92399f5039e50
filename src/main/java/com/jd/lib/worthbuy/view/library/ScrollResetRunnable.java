/*
 * Runnable that, when run, scrolls the given PullToRefreshBase header back to offset 0.
 */
package com.jd.lib.worthbuy.view.library;

final class ScrollResetRunnable implements Runnable {

    final PullToRefreshBase base;

    ScrollResetRunnable(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public final void run() {
        base.setHeaderScroll(0);
    }
}
