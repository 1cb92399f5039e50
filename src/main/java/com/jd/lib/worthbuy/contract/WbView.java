/*
 * Base screen contract: show entities, show share info with a flag, react to a selected index and
 * hide the loading state.
 */
package com.jd.lib.worthbuy.contract;

import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

public interface WbView extends IBaseUI {
    void showEntities(List<IWBEntity> list);

    void showShare(ShareInfo shareInfo, boolean flag);

    void onIndexSelected(int index);

    void hideLoading();
}
