package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * The retry button of the footer's error page: passes the tap to the footer listener's onRetry.
 */
final class RetryClickListener implements View.OnClickListener {
    final WorthbuyFooterView footer;

    RetryClickListener(WorthbuyFooterView footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View view) {
        // footerListener is read at tap time, so a listener set after construction still gets the
        // tap; while it is null the tap is ignored.
        if (this.footer.footerListener != null) {
            this.footer.footerListener.onRetry();
        }
    }
}
