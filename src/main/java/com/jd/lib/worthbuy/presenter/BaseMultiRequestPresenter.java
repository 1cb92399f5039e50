/*
 * Base for list-page presenters whose data comes from several requests. A subclass constructor
 * assigns interactor, and the public request methods delegate to it, each throwing
 * NullPointerException when it is still unset. Results come back as bus events on the main thread
 * and update a ListPageView only when the UI is showing and the event message equals
 * model.categoryId. Subclasses override onEventMainThread, call super first, and then handle their
 * own event types.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.contract.ListPageView;
import com.jd.lib.worthbuy.interactor.BaseListInteractor;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

/**
 * 多接口调用UI页更新接收数据采集点
 */
public abstract class BaseMultiRequestPresenter extends BasePresenter<ListPageView> {
    /**
     * Begins the list load; a call made before a subclass has set interactor fails at once with
     * the explicit message.
     */
    public final void requestData(BaseActivity activity) {
        if (interactor != null) {
            this.interactor.startList(activity);
        } else {
            throw new NullPointerException("WorthbuyMultiRequestInteractor is null!!! need initialization first!");
        }
    }

    public final void refreshData() {
        if (interactor != null) {
            this.interactor.loadNextPage();
        } else {
            throw new NullPointerException("WorthbuyMultiRequestInteractor is null!!! need initialization first!");
        }
    }

    public final void loadMoreData() {
        if (interactor != null) {
            this.interactor.refreshList();
        } else {
            throw new NullPointerException("WorthbuyMultiRequestInteractor is null!!! need initialization first!");
        }
    }

    /**
     * getClass() is resolved at runtime, so this holds the concrete subclass's simple name rather
     * than this base class's name.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Public and shared with the interactor the subclass builds from it; its categoryId decides
     * which events this presenter accepts.
     */
    public WorthbuyState model = new WorthbuyState();  // 数据状态模型类
    protected BaseListInteractor interactor;

    protected void onAttach(IBaseUI ui) {}
    protected void onSuspend() {}
    protected void onDetach(IBaseUI ui) {}
    protected IBaseUI createNullObject() {
        return null;
    }

    public void onEvent(BaseEvent event) {}

    /**
     * 接收消息通知并更新UI
     *
     * @param event 具体消息数据
     */
    public void onEventMainThread(BaseEvent event) {
        // instanceof is false for null, so a detached UI skips all handling.
        if (getUI() instanceof ListPageView) {
            ListPageView ui = getUI();
            if (ui != null && isShow()) {
                if (event != null && !TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(this.model.categoryId)) {
                    if (event instanceof WbEvent) {
                        switch (event.getType()) {
                            // onRefreshComplete only hides the empty state and leaves the list
                            // contents unchanged.
                            case "onRefreshComplete":
                                ui.hideEmpty();
                                break;
                            case "refresh_footer":
                                ui.onPageChanged(((WbEvent) event).getPosition());
                                break;
                            case "showNextPage":
                                ui.appendEntities((ArrayList) ((WbEvent) event).getList(), ((WbEvent) event).getPosition());
                                break;
                        }
                    }
                }
            }
        }
    }
}
