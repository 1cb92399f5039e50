/*
 * Listens for the unpl reply and passes a non-empty "unpl" value to AdvertUtils.initData. Start,
 * progress and error callbacks do nothing, so a failed request changes nothing here.
 */
package com.jd.lib.worthbuy.interactor;

import android.text.TextUtils;

import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class UnplResponseListener implements HttpGroup.OnAllListener {
    public UnplResponseListener() {
    }

    @Override
    public void onStart() {

    }

    /**
     * 该方法实现结束时的后置处理
     *
     * @param response 具体的操作结果
     */
    @Override
    public void onEnd(HttpResponse response) {
        if (response.getFastJsonObject() != null) {
            String unpl = response.getFastJsonObject().optString("unpl");
            // A missing or empty value is ignored, so only a real unpl reaches AdvertUtils.
            if (!TextUtils.isEmpty(unpl)) {
                AdvertUtils.initData("", unpl);
            }
        }
    }

    @Override
    public void onError(HttpError error) {

    }

    @Override
    public void onProgress(int progress, int max) {

    }
}
