/*
 * Base for presenters whose page is filled by a single request. A subclass constructor assigns a
 * BaseDataInteractor built on the shared model, and loadData delegates to it. Results return as
 * bus events on the main thread and update a WbView only when it is showing and the event message
 * equals model.categoryId. The header, tab and bottom presenters call this handler first and then
 * handle extra types for their own view interfaces.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.contract.WbView;
import com.jd.lib.worthbuy.interactor.BaseDataInteractor;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 单接口调用UI页更新接收数据采集点
 */
public abstract class BaseOneRequestPresenter extends BasePresenter<WbView> {
    /**
     * 加载数据
     */
    public void loadData(BaseActivity activity, boolean isRefresh) {
        // Throws NullPointerException with a descriptive message when the subclass constructor did
        // not assign interactor.
        if (this.interactor != null) {
            this.interactor.loadData(activity, isRefresh);
        } else {
            throw new NullPointerException("WorthbuyOneRequestInteractor is null!! need initialization first!");
        }
    }

    /**
     * Runtime subclass name, used as the log tag for the debug lines in onEventMainThread.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Public so the page can set categoryId; the interactor built by the subclass receives this
     * same instance.
     */
    public WorthbuyState model = new WorthbuyState();  // 数据状态模型类
    protected BaseDataInteractor interactor;

    protected void onAttach(IBaseUI ui) {}
    protected void onSuspend() {}
    protected void onDetach(IBaseUI ui) {}
    protected IBaseUI createNullObject()
    {
        return null;
    }

    public void onEvent(BaseEvent event) {}

    /**
     * 接收消息通知并更新UI
     *
     * @param event 具体消息数据
     */
    public void onEventMainThread(BaseEvent event) {
        if (getUI() instanceof WbView) {
            WbView ui = getUI();
            if (ui != null && isShow()) {
                // Events whose message is empty or names another categoryId are ignored, so
                // several presenters can share one bus.
                if (event != null && !TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(this.model.categoryId)) {
                    if (event instanceof WbEvent) {
                        switch (event.getType()) {
                            case "refresh_page":
                                Log.d(this.tag, "------TYPE_REFRESH_PAGE-------");
                                ui.showEntities((List) ((WbEvent) event).getList());
                                break;
                            case "refresh_title":
                                Log.d(this.tag, "------TYPE_REFRESH_TITLE-------");
                                // Share info is applied only when present, and isFlag is passed
                                // through unchanged for the view to interpret.
                                if (null != ((WbEvent) event).getShareInfo()) {
                                    ui.showShare(((WbEvent) event).getShareInfo(), ((WbEvent) event).isFlag());
                                }
                                break;
                            case "refresh_footer":
                                ui.onIndexSelected(((WbEvent) event).getPosition());
                                break;
                            // Here finish_and_back only hides the loading indicator; this
                            // presenter performs no navigation.
                            case "finish_and_back":
                                ui.hideLoading();
                                break;
                        }
                    }
                }
            }
        }
    }
}
