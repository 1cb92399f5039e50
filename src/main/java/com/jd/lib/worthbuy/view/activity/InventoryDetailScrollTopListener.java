/*
 * Back-to-top button for the inventory detail grid. A click jumps to position 0 without animation
 * and hides the button at once, without waiting for a scroll callback.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

final class InventoryDetailScrollTopListener implements View.OnClickListener {

    final InventoryDetailActivity activity;

    InventoryDetailScrollTopListener(final InventoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        this.activity.recyclerView.scrollToPosition(0);
        this.activity.snapToTopView.setVisibility(View.GONE);
    }
}
