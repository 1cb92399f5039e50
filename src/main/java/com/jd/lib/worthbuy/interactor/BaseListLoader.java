/*
 * Adapts PageLoader to a BaseListInteractor: parsing is delegated to the interactor, and paging
 * milestones are posted on the default EventBus as WbEvents keyed by the model's categoryId.
 * Footer codes are chosen from two signals, the hasData flag PageLoader passes in and the loader's
 * own hasData().
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.view.view.PageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

final class BaseListLoader extends PageLoader {
    final BaseListInteractor interactor;

    BaseListLoader(BaseListInteractor interactor, BaseActivity activity, String function, JSONObject params) {
        super(activity, function, params);
        this.interactor = interactor;
    }

    @Override
    protected final ArrayList<?> parseResponse(HttpResponse response) {
        // The interactor's parseResponse must return a list, not null, because its size is read on
        // the first page.
        ArrayList<?> remoteData = interactor.parseResponse(response);
        // 首页返回空数据时, 标记为未加载到数据
        if (1 == currentPage && remoteData.size() == 0) {
            hasLoadedData = false;
        }
        return remoteData;
    }

    @Override
    protected final void onRequestStart() {
        // The first page posts no footer event; later pages post code 0 as their request starts.
        if (1 != currentPage) {
            EventBus.getDefault().post(new WbEvent("refresh_footer", interactor.model.categoryId, 0));
        }
    }

    @Override
    protected final void onLastPage(boolean hasData) {
        // With the flag set, code 2 is posted if the loader holds data and 3 if not; with the flag
        // clear, code 0. onRefreshComplete follows in every case.
        if (hasData) {

            if (hasData()) {
                EventBus.getDefault().post(new WbEvent("refresh_footer", interactor.model.categoryId, 2));
            } else {
                // 得到了最后一页, 但是本地无数据
                EventBus.getDefault().post(new WbEvent("refresh_footer", interactor.model.categoryId, 3));
            }
        } else {
            EventBus.getDefault().post(new WbEvent("refresh_footer", interactor.model.categoryId, 0));
        }

        EventBus.getDefault().post(new WbEvent("onRefreshComplete", interactor.model.categoryId));
    }

    @Override
    protected final void onLoadFinished(boolean hasData) {

        // hasData() is checked first: code 1 whenever data is held, otherwise 4 or 3 depending on
        // the flag.
        if (hasData()) {
            EventBus.getDefault().post(new WbEvent("refresh_footer", interactor.model.categoryId, 1));
        } else {
            if (hasData) {
                EventBus.getDefault().post(new WbEvent("refresh_footer", interactor.model.categoryId, 4));
            } else {
                EventBus.getDefault().post(new WbEvent("refresh_footer", interactor.model.categoryId, 3));
            }
        }

        EventBus.getDefault().post(new WbEvent("onRefreshComplete", interactor.model.categoryId));
    }

    @Override
    protected final boolean onPageData(ArrayList<?> entities) {
        if (entities != null) {
            EventBus.getDefault().post(new WbEvent("showNextPage", interactor.model.categoryId, entities, currentPage));
        }
        // true is returned in every case; a null list only skips the showNextPage event.
        return true;
    }
}
