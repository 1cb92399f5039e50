/*
 * Base for interactors that fetch one JSON object. loadData builds a request from the shared
 * WorthbuyState and hands the reply to a DataListener, which calls the subclass's processData with
 * either the server data or a locally built fallback. parseHiddenConfig lets subclasses unpack the
 * low bits of hiddenConfig into hiddenFlags.
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public abstract class BaseDataInteractor extends BaseInteractor {
    protected final String className = this.getClass().getSimpleName();
    protected WorthbuyState model;
    /**
     * hiddenConfig 的低两位, 下标 i 对应第 i 位
     */
    int[] hiddenFlags = new int[2]; // 默认为0

    /**
     * 构造函数
     *
     * @param model shared state model
     */
    public BaseDataInteractor(WorthbuyState model) {
        this.model = model;
    }

    /**
     * load data from server
     */
    public final void loadData(BaseActivity activity, boolean isAutoLoad) {
        // Without an activity nothing is sent, so no listener callback and no event follow.
        if (activity == null) {
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(model.keyword);
        setting.setJsonParams(model.getParams());
        setting.setHost(model.hostUrl);
        setting.setUseFastJsonParser(true);
        setting.setAttempts(1);
        setting.setNotifyUser(false);
        setting.setNotifyUserWithExit(false);
        // When isAutoLoad is false, effect is set to 0; otherwise the HttpSetting default is kept.
        if (!isAutoLoad) {
            setting.setEffect(0);
        }
        setting.setListener(new DataListener(this));
        if (activity != null) {
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }

    protected final void parseHiddenConfig(JDJSONObject jsonObject) {
        if (jsonObject.containsKey("hiddenConfig")) {
            int hiddenConfig = jsonObject.optInt("hiddenConfig");
            int i = 1;
            for (; i >= 0; --i) {
                // Shift binds tighter than &, so each flag is bit i of hiddenConfig: 6 (binary
                // 110) gives hiddenFlags[1] = 1 and hiddenFlags[0] = 0. Without the key the flags
                // keep the values from the last parse, or 0.
                this.hiddenFlags[i] = hiddenConfig >>> i & 1;
            }
        }
    }

    protected abstract void processData(JDJSONObject data);

    // NOTE: 以下两个方法什么都不做, 来展示这个方法的存在,
    public void clearState(int who) {
    }

    public void cancleIO() {
    }

}
