/*
 * Presenter for a list page header. A PageHeaderInteractor on the shared model produces the
 * events. After the base WbView handling, this class drives a ListOuterView with tab lists, the
 * outer entity and the text passed to showError. Every case requires a showing view and a message
 * equal to model.categoryId.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.entity.ListOuterEntity;
import com.jd.lib.worthbuy.contract.ListOuterView;
import com.jd.lib.worthbuy.interactor.PageHeaderInteractor;
import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.List;

public final class HeaderPresenter extends BaseOneRequestPresenter {
    public HeaderPresenter() {
        // Assigned here so the inherited loadData has an interactor before any call.
        this.interactor = new PageHeaderInteractor(this.model);
    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (getUI() instanceof ListOuterView) {
            ListOuterView ui = (ListOuterView) getUI();
            if (ui != null && isShow()) {
                if (event != null && !TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(this.model.categoryId)) {
                    if (event instanceof WbEvent) {
                        switch (event.getType()) {
                            case "refresh_footer":
                                // Only footer position 4 refreshes the list; the base class has
                                // already sent every position to onIndexSelected when the view is
                                // also a WbView.
                                if (4 == ((WbEvent) event).getPosition()) {
                                    ui.refreshList();
                                }
                                break;
                            case "show_tab_list":
                                ui.showTabs((List) ((WbEvent) event).getList());
                                break;
                            case "type_outer_entity":
                                // The cast throws ClassCastException if the event entity is not a
                                // ListOuterEntity.
                                ui.showOuterList((ListOuterEntity) ((WbEvent) event).getEntity());
                                break;
                            case "type_show_fenwei_image":
                                break;
                            case "show_title_logo":
                                ui.showError(((WbEvent) event).getText());
                                break;
                        }
                    }
                }
            }
        }
    }
}
