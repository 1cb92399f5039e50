/*
 * Chooses between two interactors by the model's keyword, forwards loads to the chosen one, and
 * passes main-thread WbEvents for this page's categoryId to a HuaXianView. createInteractor has to
 * be called before loadData.
 */
package com.jd.lib.worthbuy.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.contract.HuaXianView;
import com.jd.lib.worthbuy.interactor.InventoryDetailInteractor;
import com.jd.lib.worthbuy.interactor.WorthbuyDetailHandler;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;

public final class AlbumDetailPresenter extends BaseOneRequestPresenter {

    public final void createInteractor() {
        // The two article keywords select InventoryDetailInteractor; every other keyword, null
        // included, selects WorthbuyDetailHandler.
        if (TextUtils.equals(model.keyword, "jdDiscoveryArticleDetail") || TextUtils.equals(model.keyword, "zdmCommonArticleDetail")) {
            this.interactor = new InventoryDetailInteractor(model);
        } else {
            this.interactor = new WorthbuyDetailHandler(model);
        }
    }

    @Override
    public final void loadData(BaseActivity activity, boolean fromCache) {
        // Throws when createInteractor has not run yet.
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
            // Events with no message cannot match a category and are dropped before the
            // comparison.
            if (event == null || TextUtils.isEmpty(event.getMessage())) return;
            // Only events whose message equals model.categoryId reach the switch; unknown types
            // fall to default and do nothing.
            if (!event.getMessage().equals(model.categoryId)) return;
            if (event instanceof WbEvent) {
                switch (event.getType()) {
                    case "refresh_bottom":
                        ui.restoreState(event.getBundle());
                        break;
                    case "show_page_bottom_logo":
                        Bundle bundle = new Bundle();
                        bundle.putString("bottomLogo", ((WbEvent) event).getText());
                        bundle.putInt("hideStore", ((WbEvent) event).value);
                        ui.showLoading();
                        break;
                    case "type_show_huaxian_introduce":
                        ui.showPrice(((WbEvent) event).getPriceEntity());
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
