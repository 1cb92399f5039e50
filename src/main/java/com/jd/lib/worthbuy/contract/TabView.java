/*
 * WbView that also shows tabs and a loading state.
 */
package com.jd.lib.worthbuy.contract;

import com.jd.lib.worthbuy.model.entity.TabEntity;

import java.util.List;

public interface TabView extends WbView {
    void showTabs(List<TabEntity> list);

    void showLoading();
}
