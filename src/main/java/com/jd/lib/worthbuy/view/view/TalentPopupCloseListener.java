/*
 * Close-button handler. It starts the popup's animated dismiss and clears the controller's
 * isShowing flag at once, while the slide-out is still running.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class TalentPopupCloseListener implements View.OnClickListener {
    final TalentPopupController controller;

    TalentPopupCloseListener(TalentPopupController talentPopupController) {
        this.controller = talentPopupController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.popup.dismiss();
        this.controller.isShowing = false;
    }
}
