/*
 * Runnable that, when run, asks the held WorthbuyListFragment to play its visible videos.
 */
package com.jd.lib.worthbuy.view.activity;

final class DelayedTaskRunnable implements Runnable {
    final WorthbuyListFragment holder;

    DelayedTaskRunnable(WorthbuyListFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.playVisibleVideos();
    }
}
