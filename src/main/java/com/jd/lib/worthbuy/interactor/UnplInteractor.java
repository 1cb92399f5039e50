/*
 * Requests an "unpl" value for a product from the portal host, sending CPS attribution fields from
 * a CpsModel together with the previous unpl. generateUnpl is static and queues the request on the
 * activity's async pool. UnplResponseListener handles the reply. The instance methods are left
 * empty.
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class UnplInteractor extends BaseInteractor {
    @Override
    public void cancleIO() {

    }

    public static void generateUnpl(final BaseActivity activity, String urlId, String lastUnpl, CpsModel model) {

        HttpSetting h = new HttpSetting();
        h.setFunctionId("unplGenerate");
        h.putJsonParam("sku", urlId);
        h.putJsonParam("unionId", model.unionId);
        h.putJsonParam("subPosition", model.subPosition);
        h.putJsonParam("id", model.id);
        h.putJsonParam("pin", model.pin);
        h.putJsonParam("lastunpl", lastUnpl);
        h.putJsonParam("style", model.style);
        h.putJsonParam("channel", model.channel);
        h.setHost(Configuration.getPortalHost());
        // The request is sent as a GET and tried only once.
        h.setAttempts(1);
        h.setPost(false);
        h.setUseFastJsonParser(true);
        h.setListener(new UnplResponseListener());
        activity.getHttpGroupaAsynPool().add(h);
    }

    @Override
    public void clearState(int who) {

    }
}
