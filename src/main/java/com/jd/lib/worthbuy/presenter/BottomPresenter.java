/*
 * Presenter for a detail page's recommendation bottom. It differs from the logo variant only in
 * building a DetailRecommendHandler on the shared model. Events pass through the base WbView
 * handling first; then a showing DetailBottomView whose categoryId matches gets its empty state on
 * show_page_bottom_logo, or the event's bottom model on refresh_bottom.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.contract.DetailBottomView;
import com.jd.lib.worthbuy.interactor.DetailRecommendHandler;
import com.weltetia.cleanmvp.common.BaseEvent;

public final class BottomPresenter extends BaseOneRequestPresenter {
    public BottomPresenter() {
        // Set here because the inherited loadData throws when interactor is null.
        this.interactor = new DetailRecommendHandler(this.model);
    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Runs after the base handler, so one event can update both the WbView and the
        // DetailBottomView side of the same view.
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
                                ui.showBottom(((WbEvent) event).getBottomModel());
                                break;
                        }
                    }
                }
            }
        }
    }
}
