/*
 * A delayed task that closes a GiftTipPopup, but only when the popup's context is a BaseActivity
 * that is not finishing and the popup is still showing; otherwise it does nothing.
 */
package com.jd.lib.worthbuy.view.view;

import android.os.Handler;

import com.weltetia.common.BaseActivity;

final class GiftTipDismissTask implements Runnable {
    final Handler handler;
    final GiftTipPopup popup;

    GiftTipDismissTask(GiftTipPopup giftTipPopup, Handler handler) {
        this.popup = giftTipPopup;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.popup.context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) this.popup.context;
            if (!baseActivity.isFinishing() && this.popup.isShowing()) {
                this.popup.dismiss();
                // After dismissing, this clears any further pending posts of this same task from
                // the handler.
                this.handler.removeCallbacks(this);
            }
        }
    }
}
