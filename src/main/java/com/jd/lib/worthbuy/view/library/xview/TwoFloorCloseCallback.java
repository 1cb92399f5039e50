/*
 * Wires an XView's events back to TwoFloorXViewManager. All overrides have empty bodies except the
 * close event, which calls the manager's show again with the stored activity and the manager's
 * current entity, so a closed overlay is rebuilt from the same config.
 */
package com.jd.lib.worthbuy.view.library.xview;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewRequest;

final class TwoFloorCloseCallback implements XViewCallBack {
    final TwoFloorXViewManager manager;
    /*package*/ final BaseActivity activity;

    TwoFloorCloseCallback(TwoFloorXViewManager twoFloorXViewManager, final BaseActivity baseActivity) {
        this.manager = twoFloorXViewManager;
        activity = baseActivity;
    }

    @Override // com.weltetia.common.XView.XViewCallBack
    public void onCloseButtonClicked() {
    }

    @Override // com.weltetia.common.XView.XViewCallBack
    public void onError(int i) {
    }

    @Override // com.weltetia.common.XView.XViewCallBack
    public void onStart() {
    }

    @Override // com.weltetia.common.XView.XViewCallBack
    public void onXVivewClosed() {
        // The entity is read from the manager at close time, not captured at construction, so it
        // is whatever the last accepted show call stored; show returns at once if that entity is
        // null or not open.
        this.manager.show(activity, manager.twoFloorEntity);
    }

    @Override // com.weltetia.common.XView.XViewCallBack
    public void onXViewDisplayed() {
    }

    @Override // com.weltetia.common.XView.XViewCallBack
    public void onXViewLoadingUrl(String str) {
    }

    @Override // com.weltetia.common.XView.XViewCallBack
    public void onXViewReady() {
    }

    @Override // com.weltetia.common.XView.XViewCallBack
    public void onXViewRequest(XViewRequest xViewRequest) {
    }

    @Override // com.weltetia.common.XView.XViewCallBack
    public void onXViewVisibleChanged(boolean z) {
    }
}
