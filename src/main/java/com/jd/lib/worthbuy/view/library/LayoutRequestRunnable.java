/*
 * Runnable that, when run, asks the given PullToRefreshBase to redo its layout through
 * requestLayout.
 */
package com.jd.lib.worthbuy.view.library;

final class LayoutRequestRunnable implements Runnable {

    final PullToRefreshBase base;

    LayoutRequestRunnable(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public final void run() {
        base.requestLayout();
    }
}
