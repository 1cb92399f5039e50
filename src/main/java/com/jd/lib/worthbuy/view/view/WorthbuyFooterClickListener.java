/*
 * On click, requests more data through the footer's footerListener.onLoadMore, and does nothing
 * when no listener is set.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class WorthbuyFooterClickListener implements View.OnClickListener {
    final WorthbuyFooterView footer;

    WorthbuyFooterClickListener(WorthbuyFooterView worthbuyFooterView) {
        this.footer = worthbuyFooterView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.footer.footerListener != null) {
            this.footer.footerListener.onLoadMore();
        }
    }
}
