/*
 * Forwards the window's dismissal to the controller's DismissListener, if one is set. This fires
 * only when super.dismiss runs, after the slide-out.
 */
package com.jd.lib.worthbuy.view.view;

import android.widget.PopupWindow;

final class TalentPopupDismissListener implements PopupWindow.OnDismissListener {
    final TalentPopupController controller;

    TalentPopupDismissListener(TalentPopupController talentPopupController) {
        this.controller = talentPopupController;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        if (this.controller.dismissListener != null) {
            this.controller.dismissListener.onDismiss();
        }
    }
}
