/*
 * Dismisses the popup when run, but only if the activity is not finishing and the popup is still
 * showing; the context must be a BaseActivity. ToastUtils2.showPopup posts it 3 seconds after
 * showing.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;
import android.os.Handler;
import android.widget.PopupWindow;

import com.weltetia.common.BaseActivity;

final class PopupDismissRunnable implements Runnable {
    final Context context;
    final PopupWindow popup;
    final Handler handler;

    PopupDismissRunnable(Context context, PopupWindow popup, Handler handler) {
        this.context = context;
        this.popup = popup;
        this.handler = handler;
    }
    @Override
    public final void run() {
        if (!((BaseActivity) context).isFinishing() && popup.isShowing()) {
            popup.dismiss();
            handler.removeCallbacks(this);
        }
    }
}
