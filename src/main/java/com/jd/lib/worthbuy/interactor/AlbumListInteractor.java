/*
 * Builds paged requests for the album list and holds the list state that PageResponseListener
 * fills from each response: the parsed items, the header title and background, the current page,
 * the last index title and a rotating colour counter. requestPage takes the function id, base
 * params and host from the shared WorthbuyState and adds the page number. It then queues the
 * request on the activity's async pool with a listener bound to this instance and that page, so
 * results reach this object only through the listener.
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

/**
 * 合集列表页面，请求网络,获取数据
 */
public final class AlbumListInteractor extends BaseInteractor {

    /**
     * Index rows take their colour from this array in turn, using colorIndex % 3.
     */
    static final String[] tagColors = new String[]{"#FFD8AD", "#FAD0FF", "#BCF0FF"};

    List<IWBEntity> items = new ArrayList<>();
    WorthbuyState model;
    Page listPage;
    String title;
    String backgroundImg;
    int pageIndex;
    /**
     * Nothing in this class resets the counter, so the colour sequence carries on across later
     * pages.
     */
    int colorIndex = 0;
    String mainTitle;

    public AlbumListInteractor(WorthbuyState _model, Page _listPage) {
        model = _model;
        listPage = _listPage;
    }

    @Override
    public void cancleIO() {

    }

    public final void requestPage(final BaseActivity activity, final int page, boolean isEffect) {
        // Without an activity there is no pool to queue on, so no request is made and no event is
        // posted.
        if (activity == null) {
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(model.keyword);
        httpSetting.setJsonParams(model.getParams());
        httpSetting.setHost(model.hostUrl);
        // The page is added after setJsonParams so that it joins the model's params; onReady in
        // the listener writes it again just before sending.
        httpSetting.putJsonParam("page", page);
        httpSetting.setEffect(isEffect ? 1 : 0);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new PageResponseListener(this, page));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void clearState(int who) {

    }
}
