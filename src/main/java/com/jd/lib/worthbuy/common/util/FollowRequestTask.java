/*
 * Builds the follow request for a single author and queues it on the activity's asynchronous HTTP
 * pool when run.
 */
package com.jd.lib.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;

final class FollowRequestTask implements Runnable {
    final String authorId;
    final int action;
    final FollowHelper.FollowCallback callback;
    final IMyActivity activity;

    FollowRequestTask(String authorId, int action, FollowHelper.FollowCallback callback, IMyActivity activity) {
        this.authorId = authorId;
        this.action = action;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The author id goes into a one-element array because the request parameter is a list. A
        // JSONException here is only printed, and the request is still sent.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(0, authorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("discoveryFollow");
        // action is sent as a string, while bid is sent as the number 1.
        httpSetting.putJsonParam("action", action + "");
        httpSetting.putJsonParam("bid", 1);
        httpSetting.putJsonParam("authorIDList",jsonArray);
        httpSetting.setAttempts(1);
        httpSetting.setCacheMode(2);
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(true);
        httpSetting.setUseFastJsonParser(true);
        // The listener keeps this task so that it can read action, callback and activity when the
        // response arrives.
        httpSetting.setListener(new FollowResponseListener(this));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
