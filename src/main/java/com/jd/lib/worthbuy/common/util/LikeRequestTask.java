/*
 * Builds the like request and queues it on the activity's asynchronous HTTP pool when run.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

final class LikeRequestTask implements Runnable {
    final int subChannelId;
    final String contentId;
    final int operate;
    final WorthbuyLikeHelper.LikeCallback callback;
    /**
     * subChannelId holds the caller's content type. operate is 0 when the caller's platform is 1
     * and 1 otherwise. mode keeps the platform value itself, which LikeResponseListener uses on
     * error.
     */
    final int mode;
    final IMyActivity activity;

    LikeRequestTask(int subChannelId, String contentId, int operation, WorthbuyLikeHelper.LikeCallback callback, int platform, IMyActivity activity) {
        this.subChannelId = subChannelId;
        this.contentId = contentId;
        operate = operation;
        this.callback = callback;
        mode = platform;
        this.activity = activity;
    }

    @Override
    public void run() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("storeContent");
        httpSetting.putJsonParam("subChannelId", subChannelId);
        httpSetting.putJsonParam("contentId", contentId);
        httpSetting.putJsonParam("operate", operate);
        httpSetting.setEffect(0);
        httpSetting.setUseFastJsonParser(true);
        // The listener reads operate, mode and callback from this task when the response arrives.
        httpSetting.setListener(new LikeResponseListener(this));

        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
