/*
 * Handles clicks on one row of TitlePopupWindow by passing that row's TitleItem to the popup's
 * listener, if one is set.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class TitleItemClickListener implements View.OnClickListener {
    final TitlePopupWindow popup;
    final int position;
    final TitlePopupWindow.TitleItem item;

    TitleItemClickListener(TitlePopupWindow titlePopupWindow, TitlePopupWindow.TitleItem titleItem, int position) {
        this.popup = titlePopupWindow;
        this.item = titleItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.popup.listener != null) {
            this.popup.listener.onItemClick(this.item);
        }
    }
}
