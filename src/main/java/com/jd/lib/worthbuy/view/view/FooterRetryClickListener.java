/*
 * Forwards a tap on the footer's load-failed text to the footer's current retry listener.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * The "load failed, tap to reload" text of the footer: passes the tap to the retry listener set
 * at the time of the tap.
 */
final class FooterRetryClickListener implements View.OnClickListener {
    final WorthbuyNewFooterView footer;

    FooterRetryClickListener(WorthbuyNewFooterView footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View view) {
        // Read at tap time, so a listener set after binding still gets the tap; without one the
        // tap is dropped.
        if (this.footer.retryClickListener != null) {
            this.footer.retryClickListener.onClick(view);
        }
    }
}
