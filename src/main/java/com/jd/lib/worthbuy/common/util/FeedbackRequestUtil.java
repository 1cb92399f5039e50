/*
 * Sends item feedback, made of an id, sku, position and a JSON array of reasons, through the
 * activity's asynchronous HTTP pool with a single attempt. The outcome reaches FeedbackCallback
 * through FeedbackResponseListener, which passes a category string whether the request ends or
 * fails.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;

public final class FeedbackRequestUtil {

    public static void sendFeedback(IMyActivity activity, String id, String sku, int subPosition, JSONArray reasons, FeedbackCallback callback) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("discZdmExecFeedBack");
        httpSetting.putJsonParam("id", id);
        httpSetting.putJsonParam("sku", sku);
        httpSetting.putJsonParam("subPosition", subPosition);
        httpSetting.putJsonParam("reason", reasons);
        httpSetting.setAttempts(1);
        httpSetting.setEffect(0);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new FeedbackResponseListener(callback));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public interface FeedbackCallback {
        void onResult(String category);
    }
}
