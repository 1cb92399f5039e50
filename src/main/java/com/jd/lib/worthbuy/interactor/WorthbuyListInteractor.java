/*
 * Starts paged list requests. loadPage builds an asynchronous HTTP request from the shared
 * WorthbuyState (function id, params, host) plus the page number, and adds it to the activity's
 * request pool. The PageLoadListener attached to it writes results back into this object's fields.
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Page;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

public final class WorthbuyListInteractor extends BaseInteractor {
    WorthbuyState model;
    Page page;
    /**
     * The page of the latest request, written by PageLoadListener.onReady.
     */
    int pageIndex;
    String title;

    /**
     * Replaced on each successful response, not appended to.
     */
    List<IWBEntity> entities = new ArrayList<>();

    public WorthbuyListInteractor(WorthbuyState model, Page page) {
        this.model = model;
        this.page = page;
    }

    public final void loadPage(BaseActivity activity, int page, boolean effect) {
        // With a null activity nothing is sent and no event is posted.
        if (activity != null) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId(model.keyword);
            httpSetting.setJsonParams(model.getParams());
            httpSetting.setHost(model.hostUrl);
            httpSetting.putJsonParam("page", page);
            httpSetting.setEffect(effect ? 1 : 0);
            httpSetting.setUseFastJsonParser(true);
            // Each request gets its own listener bound to its page number.
            httpSetting.setListener(new PageLoadListener(this, page));
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    public final void clearState(int type) {

    }

    public final void cancleIO() {
    }
}
