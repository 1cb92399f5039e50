/*
 * Detail presenter whose interactor is always an ArticleDetailInteractor created in the
 * constructor, so no separate createInteractor step is needed before loadData. Main-thread
 * WbEvents are applied to a HuaXianView only when it is showing and the event's message equals
 * model.categoryId.
 */
package com.jd.lib.worthbuy.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.contract.HuaXianView;
import com.jd.lib.worthbuy.interactor.ArticleDetailInteractor;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;

public final class SimpleWorthbuyPresenter extends BaseOneRequestPresenter {
    public SimpleWorthbuyPresenter() {
        super();
        // model comes from the base class and must already exist when this constructor runs, which
        // super() ensures.
        this.interactor = new ArticleDetailInteractor(model);
    }

    @Override
    public final void loadData(BaseActivity activity, boolean fromCache) {
        if (interactor == null) {
            throw new NullPointerException("WorthbuyOneRequestInteractor is null!! need initialization first!");
        }
        interactor.loadData(activity, fromCache);
    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (getUI() instanceof HuaXianView) {
            HuaXianView ui = (HuaXianView) getUI();
            if (ui == null || !isShow()) return;
            // Events without a message are dropped before the categoryId comparison.
            if (event == null || TextUtils.isEmpty(event.getMessage())) return;
            if (!event.getMessage().equals(model.categoryId)) return;
            if (event instanceof WbEvent) {
                switch (event.getType()) {
                    case "refresh_bottom":
                        ui.restoreState(event.getBundle());
                        break;
                    case "show_page_bottom_logo":
                        Bundle bundle = new Bundle();
                        bundle.putString("bottomLogo", ((WbEvent) event).getText());
                        ui.showLoading();
                        break;
                    // This type is accepted but does nothing; types not listed fall out of the
                    // switch silently.
                    case "refresh_video_bottom":
                        break;
                }
            }
        }
    }

}
