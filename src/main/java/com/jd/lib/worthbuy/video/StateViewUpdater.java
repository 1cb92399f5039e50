/*
 * Applies a PlayStateView's state on the main thread; the state is read when the updater runs, so
 * the latest setState wins.
 */
package com.jd.lib.worthbuy.video;

final class StateViewUpdater implements Runnable {
    final PlayStateView view;

    StateViewUpdater(PlayStateView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.updateViews();
    }
}
