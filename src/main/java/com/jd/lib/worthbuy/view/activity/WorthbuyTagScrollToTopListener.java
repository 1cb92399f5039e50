/*
 * On tap, jumps the tag page list back to its first item and hides the back-to-top button straight
 * away.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

final class WorthbuyTagScrollToTopListener implements View.OnClickListener {
    final WorthbuyTagActivity activity;

    WorthbuyTagScrollToTopListener(WorthbuyTagActivity worthbuyTagActivity) {
        this.activity = worthbuyTagActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.recyclerView.scrollToPosition(0);
        this.activity.snapToTopView.setVisibility(View.GONE);
    }
}
