/*
 * Forwards a tap on the footer's view-more text to the footer's current more listener.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * The "view more" text of the footer: passes the tap to the more listener set at the time of the
 * tap.
 */
final class FooterMoreClickListener implements View.OnClickListener {
    final WorthbuyNewFooterView footer;

    FooterMoreClickListener(WorthbuyNewFooterView footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View view) {
        // Read at tap time, so a listener set after binding still gets the tap; without one
        // nothing happens.
        if (this.footer.moreClickListener != null) {
            this.footer.moreClickListener.onClick(view);
        }
    }
}
