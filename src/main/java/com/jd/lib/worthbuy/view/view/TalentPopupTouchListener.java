/*
 * Dismisses the popup on touches near the top of the non-album layout.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

final class TalentPopupTouchListener implements View.OnTouchListener {
    final TalentPopupController controller;

    TalentPopupTouchListener(TalentPopupController talentPopupController) {
        this.controller = talentPopupController;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch whose y in this view is within 130 dp, taking the absolute value, while the
        // popup is showing dismisses it and consumes the event. All other touches are passed on.
        if (Math.abs(motionEvent.getY()) < DPIUtil.dip2px(130.0f) && this.controller.isShowing) {
            this.controller.dismiss();
            return true;
        }
        return false;
    }
}
