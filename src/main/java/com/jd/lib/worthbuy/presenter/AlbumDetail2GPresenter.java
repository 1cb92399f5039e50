/*
 * Picks a data handler from the model's keyword, passes load requests to it, and on the main
 * thread applies WbEvent messages to a HuaXianView UI. createInteractor must run before loadData,
 * or loadData throws. Events are used only when the UI is showing and the event's message equals
 * model.categoryId, so events for other categories are ignored.
 */
package com.jd.lib.worthbuy.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.contract.HuaXianView;
import com.jd.lib.worthbuy.interactor.AlbumDetailDataHandler;
import com.jd.lib.worthbuy.interactor.ProductDetailDataHandler;
import com.jd.lib.worthbuy.view.activity.AlbumDetail2GActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;

import java.util.List;

public final class AlbumDetail2GPresenter extends BaseOneRequestPresenter {
    public final void createInteractor() {
        // Only the two article keywords get AlbumDetailDataHandler; any other keyword, including
        // null (TextUtils.equals treats null as unequal here), gets ProductDetailDataHandler.
        if (TextUtils.equals(model.keyword, "jdDiscoveryArticleDetail") || TextUtils.equals(model.keyword, "zdmCommonArticleDetail")) {
            this.interactor = new AlbumDetailDataHandler(model);
        } else {
            this.interactor = new ProductDetailDataHandler(model);
        }
    }

    @Override
    public final void loadData(BaseActivity activity, boolean fromCache) {
        // interactor is set only by createInteractor, so calling loadData first fails here.
        if (interactor == null) {
            throw new NullPointerException("WorthbuyOneRequestInteractor is null!! need initialization first!");
        }
        interactor.loadData(activity, fromCache);
    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        // The base class sees every event before the category filter below.
        super.onEventMainThread(event);
        if (getUI() instanceof HuaXianView) {
            HuaXianView ui = (HuaXianView) getUI();
            if (ui == null || !isShow()) return;
            // A null event, an empty message or a message for another categoryId ends handling
            // here.
            if (event == null || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.categoryId)) return;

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
                    case "set_talent_products":
                        // The cast requires the HuaXianView to be an AlbumDetail2GActivity; any
                        // other implementation throws ClassCastException on this event type.
                        List talentProducts = ((WbEvent) event).getList();
                        ((AlbumDetail2GActivity) ui).setProducts(talentProducts);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
