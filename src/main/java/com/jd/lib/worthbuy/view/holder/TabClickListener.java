/*
 * Selects a tab when its title is tapped. It moves the tab pager, redraws the tabs through
 * selectTab and records currentTab. Tab 0 also sends host.pager to page 0, while other tabs set
 * autoScroll for the page-change listener.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

/**
 * Tab 点击回调
 */
final class TabClickListener implements View.OnClickListener {
    final int index;
    final ProductTabsView tabs;

    TabClickListener(ProductTabsView tabs, int index) {
        this.tabs = tabs;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (index == 0) tabs.host.pager.setCurrentItem(index);
        else tabs.autoScroll = true;

        tabs.pager.setCurrentItem(index);
        tabs.selectTab(index, (index == 0 ? 0 : -1));

        tabs.currentTab = index;
    }
}
