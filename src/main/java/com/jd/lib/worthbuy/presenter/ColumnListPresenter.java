/*
 * Presenter for a paged column list. It keeps the current page number as a decimal string in
 * model.pageTitle, asks a ColumnListInteractor sharing that model for each page, and routes
 * matching bus events to a WorthbuyColumnListActivity. loadPage has to run before getCurrentPage
 * or nextPage, because both parse pageTitle with Integer.valueOf and throw NumberFormatException
 * on null or non-numeric text. Event handling checks the message against model.categoryId but not
 * visibility.
 */
package com.jd.lib.worthbuy.presenter;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.contract.WbView;
import com.jd.lib.worthbuy.interactor.ColumnListInteractor;
import com.jd.lib.worthbuy.view.activity.WorthbuyColumnListActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import java.util.List;

public final class ColumnListPresenter extends BasePresenter<WbView> {
    public final WorthbuyState getModel() {
        return this.model;
    }


    private WorthbuyState model = new WorthbuyState();  // 数据状态模型类
    /**
     * Initialised after model, so the interactor receives the live state rather than null.
     */
    private ColumnListInteractor interactor = new ColumnListInteractor(this.model);

    /**
     * Parses pageTitle on every call; for pageTitle "3" it returns 3.
     */
    public final int getCurrentPage() {
        return Integer.valueOf(this.model.pageTitle);
    }

    /**
     * Advances the stored page and returns it, so "3" becomes "4" and 4 is returned; no request is
     * made here.
     */
    public final int nextPage() {
        int page = Integer.valueOf(this.model.pageTitle) + 1;
        this.model.pageTitle = String.valueOf(page);
        return page;
    }

    public final void loadPage(BaseActivity activity, String pageTitle, boolean isRefresh) {
        // Stored before the request so getCurrentPage and nextPage count from the page being
        // loaded.
        this.model.pageTitle = pageTitle;
        interactor.requestPage(activity, pageTitle, isRefresh);
    }

    public final void onEvent(BaseEvent event) {}


    public final void onEventMainThread(BaseEvent event) {
        // The event and its message must be non-null here, since equals is called on the message
        // directly.
        if (event.getMessage().equals(this.model.categoryId)) {
            if (event instanceof WbEvent) {
                // Only a WorthbuyColumnListActivity is updated, which also makes the later casts
                // to that class succeed.
                if (getUI() instanceof WorthbuyColumnListActivity) {
                    WbView ui = getUI();
                    switch (event.getType()) {
                        case "refresh_title":
                            ui.showShare(((WbEvent) event).getShareInfo(), ((WbEvent) event).isFlag());
                            break;
                        case "refresh_page":
                            ui.showEntities((List) ((WbEvent) event).getList());
                            break;
                        case "refresh_footer":
                            ui.onIndexSelected(((WbEvent) event).getPosition());
                            break;
                        // No-data and retry are passed to showTip with the event type string
                        // itself as the tip key.
                        case "type_no_data":
                            ((WorthbuyColumnListActivity) ui).showTip("type_no_data");
                            break;
                        case "type_retry":
                            ((WorthbuyColumnListActivity) ui).showTip("type_retry");
                            break;
                    }

                }
            }
        }
    }

    protected final void onAttach(IBaseUI ui) {}
    protected final void onDetach(IBaseUI ui) {}
    protected final void onSuspend() {}
    protected final IBaseUI createNullObject() {
        return null;
    }
}
