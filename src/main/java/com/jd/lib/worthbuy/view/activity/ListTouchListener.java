/*
 * Touch listener that clears the fragment's first-load state on every touch.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks that the user has touched the list; the touch itself is left to the list.
 */
final class ListTouchListener implements View.OnTouchListener {
    final WorthbuyListFragment fragment;

    ListTouchListener(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Android treats a true return as consuming the touch, so whether the list still gets it
        // depends on what clearFirstLoad returns.
        return fragment.clearFirstLoad();
    }
}
