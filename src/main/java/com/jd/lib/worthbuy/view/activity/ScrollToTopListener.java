/*
 * Snap-to-top click for the author page: jumps the list to position 0 without animation and hides
 * the button at once.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

/**
 * 返回顶部
 */
final class ScrollToTopListener implements View.OnClickListener {
    final WorthbuyAuthorActivity activity;

    ScrollToTopListener(WorthbuyAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.recyclerView.scrollToPosition(0);
        activity.snapToTopView.setVisibility(View.GONE);
    }
}
