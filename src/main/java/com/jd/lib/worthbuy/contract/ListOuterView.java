/*
 * Outer list view that adds tabs, a whole-list refresh, an outer list entity and an error message
 * to WbView.
 */
package com.jd.lib.worthbuy.contract;

import com.jd.lib.worthbuy.model.entity.ListOuterEntity;
import com.jd.lib.worthbuy.model.entity.TabEntity;

import java.util.List;

public interface ListOuterView extends WbView {
    void showTabs(List<TabEntity> list);

    void refreshList();

    void showOuterList(ListOuterEntity entity);

    void showError(String str);
}
