/*
 * Turns the feedback request's outcome into the category string given to the callback.
 */
package com.jd.lib.worthbuy.common.util;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class FeedbackResponseListener implements HttpGroup.OnCommonListener {

    final FeedbackRequestUtil.FeedbackCallback callback;
    /**
     * Starts at "-100", which onError reports. A parsed response without "threeCategory" also
     * yields "-100", and a response with no parsed JSON leaves the current value.
     */
    String lastCategory;

    FeedbackResponseListener(FeedbackRequestUtil.FeedbackCallback callback) {
        this.callback = callback;
        lastCategory = "-100";
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
    @Override
    public void onEnd(HttpResponse httpResponse) {
        JDJSONObject jsonObject = httpResponse.getFastJsonObject();
        if(jsonObject != null) {
            lastCategory = jsonObject.optString("threeCategory", "-100");
        }
        // With a null callback the response is read but not passed on.
        if(callback != null) {
            callback.onResult(lastCategory);
        }
    }
    @Override
    public void onError(HttpError httpError) {
        if(callback != null) {
            callback.onResult(lastCategory);
        }
    }
}
