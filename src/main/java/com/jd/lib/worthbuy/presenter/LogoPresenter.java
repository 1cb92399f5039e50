/*
 * List presenter that wires an AuthorListParser to the shared model. Beyond the base ListPageView
 * cases, it passes the event's Bundle to a BundleView's onRestore when a show_page_bottom_logo
 * event for this categoryId arrives while the view is showing.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.contract.BundleView;
import com.jd.lib.worthbuy.interactor.AuthorListParser;
import com.weltetia.cleanmvp.common.BaseEvent;

public final class LogoPresenter extends BaseMultiRequestPresenter {
    public LogoPresenter() {
        // Assigned here because every request method in the base class throws when interactor is
        // null.
        this.interactor = new AuthorListParser(this.model);
    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (getUI() instanceof BundleView) {
            BundleView ui = (BundleView) getUI();
            if (ui != null && isShow()) {
                if (event != null && !TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(this.model.categoryId)) {
                    if (event instanceof WbEvent) {
                        switch (event.getType()) {
                            case "show_page_bottom_logo":
                                // The bundle is handed over with no null check.
                                ui.onRestore(event.getBundle());
                                break;
                        }
                    }
                }
            }
        }
    }
}
