/*
 * Base for paged list interactors: startList builds a BaseListLoader from the shared
 * WorthbuyState, and that loader hands each page's response back to the subclass's parseResponse.
 * loadNextPage and refreshList do nothing until startList has created the loader.
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.view.view.PageLoader;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

/**
 * 列表型拉取类基类
 */
public abstract class BaseListInteractor extends BaseInteractor {
    protected final String className = this.getClass().getSimpleName();
    protected WorthbuyState model;
    protected PageLoader listView;

    public BaseListInteractor(WorthbuyState model) {
        this.model = model;
    }

    public final void startList(BaseActivity activity) {
        if (activity != null) {
            if (listView != null) {
                // The previous loader gets onDestroy before a new one replaces it, so calling
                // startList again starts a fresh loader.
                listView.onDestroy();
            }
            listView = new BaseListLoader(BaseListInteractor.this, activity, model.keyword, model.getParams());
            listView.host = model.hostUrl;
            listView.enableFirstEffect();
            listView.disableNotify();
            listView.setPageSize(model.pageSize);
            listView.setPageSizeKey(model.pageSizeParam);
            // A categoryId that contains page_tag anywhere switches the loader to single-page
            // mode.
            if (model.categoryId != null && model.categoryId.contains("page_tag")) {
                listView.setSinglePage();
            }
            listView.reset();
        }
    }

    public final void loadNextPage() {
        if (listView != null) {
            // Params are read from the model again before each request, so changes made to the
            // model since the last page are sent.
            listView.setJsonParams(model.getParams());
            listView.loadNextPage();
        }
    }

    public final void refreshList() {
        if (listView != null) {
            listView.enableFirstEffect();
            listView.setJsonParams(model.getParams());
            listView.reset();
        }
    }

    protected abstract ArrayList<?> parseResponse(HttpResponse response);

    // NOTE: 以下两个方法什么都不做, 来展示这个方法的存在,
    public void clearState(int who) {
    }

    public void cancleIO() {
    }

}
