/*
 * Click handler for the like fragment's snap-to-top button. It jumps the list to position 0
 * without animating.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
    final WorthbuyLikeFragment fragment;

    ScrollToTopClickListener(WorthbuyLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.recyclerView.scrollToPosition(0);
    }
}
