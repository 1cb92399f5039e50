/*
 * Passes the HTTP callbacks of one column-list request to its ColumnListInteractor. A finished
 * response goes to handleResponse, and a network error posts an EventBus event whose kind depends
 * on the interactor's current page.
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

final class ColumnListResponseListener implements HttpGroup.OnCommonListener {

    final ColumnListInteractor interactor;

    ColumnListResponseListener(ColumnListInteractor i) {
        interactor = i;
    }


    @Override
    public final void onEnd(HttpResponse response) {
        interactor.handleResponse(response.getFastJsonObject());
    }

    @Override
    public final void onError(HttpError httpError) {
        // A failed first page asks for the retry view, while a failure on any later page posts
        // refresh_footer with 4.
        if (Integer.valueOf(interactor.page) == 1) {
            EventBus.getDefault().post(new WbEvent("type_retry", interactor.requestModel.categoryId, "type_retry"));
        } else {
            EventBus.getDefault().post(new WbEvent("refresh_footer", interactor.requestModel.categoryId, 4));
        }
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

}
