/*
 * Captures the footer and the state when it is built, and run passes that captured state unchanged
 * to applyState.
 */
package com.jd.lib.worthbuy.view.view;

/**
 * Applies a footer state on the main thread when it was set from another thread.
 */
final class StateUpdateRunnable implements Runnable {
    final WorthbuyFooterView footer;
    final int state;

    StateUpdateRunnable(WorthbuyFooterView footer, int state) {
        this.footer = footer;
        this.state = state;
    }

    @Override
    public final void run() {
        this.footer.applyState(this.state);
    }
}
