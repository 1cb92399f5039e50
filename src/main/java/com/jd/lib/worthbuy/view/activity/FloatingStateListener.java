/*
 * Dispatches the floating button states of a list tab to the fragment; states other than 1 and 2
 * do nothing.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.view.view.FloatingImageView;

/**
 * Floating button of a list tab: state 1 (refresh) reloads page 1, state 2 (back to top) scrolls
 * the list to the top.
 */
final class FloatingStateListener implements FloatingImageView.OnStateChangeListener {
    final WorthbuyListFragment fragment;

    FloatingStateListener(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 1) {
            // Reloads through onPullToNext, the same path the footer retry uses.
            fragment.onPullToNext();
        } else if (state == 2) {
            fragment.recyclerView.scrollToPosition(0);
            // The button is hidden after the jump to the top.
            fragment.floatingImage.setVisibility(android.view.View.GONE);
        }
    }
}
