/*
 * Moves the shared pager one page forward from its current item; AutoScrollTask posts it so it
 * runs on the pager's UI thread.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.albumcarousel;

final class ScrollNextTask implements Runnable {

    final AutoScrollTask task;

    ScrollNextTask(AutoScrollTask task) {
        this.task = task;
    }

    public final void run() {
        task.pager.setCurrentItem(task.pager.getCurrentItem() + 1);

    }
}
