/*
 * Presenter for a detail page's bottom logo area. A DetailDataHandler built on the inherited model
 * produces the events. Each event first goes through the base WbView handling and then drives a
 * DetailBottomView: show_page_bottom_logo switches it to its empty state, and refresh_bottom hands
 * it the event's bottom model. Both cases need the same showing view and categoryId match as the
 * base class.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.contract.DetailBottomView;
import com.jd.lib.worthbuy.interactor.DetailDataHandler;
import com.weltetia.cleanmvp.common.BaseEvent;

public final class BottomLogoPresenter extends BaseOneRequestPresenter {
    public BottomLogoPresenter() {
        // Assigned in the constructor so the inherited loadData never finds interactor null.
        this.interactor = new DetailDataHandler(this.model);
    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // super runs first, so a view implementing both WbView and DetailBottomView gets both the
        // base cases and these.
        if (getUI() instanceof DetailBottomView) {
            DetailBottomView ui = (DetailBottomView) getUI();
            if (ui != null && isShow()) {
                if (event != null && !TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(this.model.categoryId)) {
                    if (event instanceof WbEvent) {
                        switch (event.getType()) {
                            case "show_page_bottom_logo":
                                ui.showEmptyState();
                                break;
                            case "refresh_bottom":
                                // The bottom model is passed as the event carries it, with no null
                                // check here.
                                ui.showBottom(((WbEvent) event).getBottomModel());
                                break;
                        }
                    }
                }
            }
        }
    }
}
