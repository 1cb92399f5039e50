/*
 * Reads WorthbuyTitle.titleClickListener at each tap rather than at construction, so a later
 * assignment takes effect. While it is null, the tap does nothing.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * The like/search slot of the title bar: passes the tap to the title click listener.
 */
final class TitleLikeClickListener implements View.OnClickListener {
    final WorthbuyTitle title;

    TitleLikeClickListener(WorthbuyTitle title) {
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        if (this.title.titleClickListener != null) {
            this.title.titleClickListener.onClick(view);
        }
    }
}
