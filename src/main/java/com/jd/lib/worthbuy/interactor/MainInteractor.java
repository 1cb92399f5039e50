/*
 * Drives the main paged list and the author request. startList creates a PageListLoader whose
 * parseResponse stores an offset cursor in the model's params; loadNextPage sends those params,
 * and refreshList removes the cursor before starting over. loadAuthorInfo sends a separate request
 * whose reply AuthorInfoListener turns into events.
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.view.view.PageLoader;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 主界面数据拉取类
 **/
public final class MainInteractor extends BaseInteractor {
    /**
     * Package-visible so PageListLoader and AuthorInfoListener can read categoryId, sortField and
     * the params through it.
     */
    WorthbuyState model;
    private PageLoader listView;

    public MainInteractor(WorthbuyState model) {
        this.model = model;
    }

    public final void startList(BaseActivity activity) {
        if (activity != null) {
            if (listView != null) {
                listView.onDestroy();
            }
            listView = new PageListLoader(this, activity, model.keyword, model.getParams());
            // Host and page size of 15 are fixed here instead of being read from the model, unlike
            // BaseListInteractor.
            listView.host = Configuration.getCommonNewHost();
            listView.enableFirstEffect();
            listView.disableNotify();
            listView.setPageSize(15);
            listView.reset();
        }
    }

    public final void loadNextPage() {
        if (listView != null) {
            listView.setJsonParams(model.getParams());
            listView.loadNextPage();
        }
    }

    public final void refreshList() {
        if (listView != null) {
            listView.enableFirstEffect();
            // Removing offset means the reset request goes out without the cursor left by the last
            // parsed page.
            if (model.getParams() != null && model.getParams().has("offset")) {
                model.getParams().remove("offset");
            }
            listView.setJsonParams(model.getParams());
            listView.reset();
        }
    }

    /**
     * 获取作者信息
     */
    public final void loadAuthorInfo(BaseActivity activity, boolean notifyUser, String authorId) {
        if (activity != null) {
            HttpSetting setting = new HttpSetting();
            setting.setFunctionId("discZdmAuthorMsg");
            setting.putJsonParam("authorId", authorId);
            setting.setHost(Configuration.getCommonNewHost());
            setting.setUseFastJsonParser(true);
            setting.setAttempts(1);
            // When notifyUser is false, effect is set to 0; otherwise the HttpSetting default is
            // kept.
            if (!notifyUser) {
                setting.setEffect(0);
            }
            setting.setListener(new AuthorInfoListener(this));
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }

    // 以下两个方法什么都不做, 来重写父类方法
    public final void clearState(int who) {
    }

    public final void cancleIO() {
    }


}
