/*
 * Paged list contract for appending entities with a count, hiding the empty state and reporting
 * page changes.
 */
package com.jd.lib.worthbuy.contract;

import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface ListPageView extends IBaseUI {
    void appendEntities(List<IWBEntity> datas, int syloadCount);

    void hideEmpty();

    void onPageChanged(int newPageIndex);
}
