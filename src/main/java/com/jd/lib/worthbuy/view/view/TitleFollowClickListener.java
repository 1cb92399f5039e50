/*
 * Reads WorthbuyTitle.followClickListener at tap time, so a listener assigned after this one was
 * created still gets the tap. While it is null, the tap is ignored.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * The follow button of the title's author row: passes the tap to the follow click listener.
 */
final class TitleFollowClickListener implements View.OnClickListener {
    final WorthbuyTitle title;

    TitleFollowClickListener(WorthbuyTitle title) {
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        if (this.title.followClickListener != null) {
            this.title.followClickListener.onClick(view);
        }
    }
}
