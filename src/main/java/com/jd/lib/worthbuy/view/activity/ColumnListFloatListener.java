/*
 * Listens to the column list's floating button and ignores any state other than 2.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.jd.lib.worthbuy.view.view.FloatingImageView;

/**
 * Back-to-top button of the column list (state 2): scrolls the list to the top and hides itself.
 */
final class ColumnListFloatListener implements FloatingImageView.OnStateChangeListener {
    final WorthbuyColumnListActivity activity;

    ColumnListFloatListener(WorthbuyColumnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 2) {
            // scrollToPosition jumps straight to the top without animating. It uses the activity's
            // recyclerView and floatView fields, which must already be set up.
            activity.recyclerView.scrollToPosition(0);
            activity.floatView.setVisibility(View.GONE);
        }
    }
}
