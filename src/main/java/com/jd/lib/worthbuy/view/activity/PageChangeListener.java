/*
 * Reacts to a page change in the list activity's pager. It highlights the tab, refreshes
 * backgrounds and the title's column mode, and reports a tab-change event for the worth-buy or
 * album channel unless a banner jump is in progress. It then records page exposure, moves the
 * scroll-linkage state from the previous page to the new one, and calls onStop2 or onRetry
 * depending on whether the new list fragment is near its end.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.TabEntity;

/**
 * 页面切换监听
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final WorthbuyListActivity activity;

    PageChangeListener(WorthbuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(final int position) {
        // currentTab is updated first because the background updates and the scroll-linkage calls
        // below read it.
        activity.currentTab = position;

        activity.tabBar.highlightTab(position);
        activity.updateTabBackground();
        WorthbuyListActivity.updateRootBackground(activity);

        // Column mode is on for "journal" and "column" tab types. This line requires tabs to hold
        // an entry at position, unlike the guarded read below.
        activity.titleBar.setColumnMode(TextUtils.equals("journal", activity.tabs.get(position).type) || TextUtils.equals("column", activity.tabs.get(position).type));

        //点击 页签变化时候，才有下面数据
        if (!activity.bannerJumping) {
            // Both values fall back to empty strings when the tab is missing, so the labels still
            // get built.
            String tabName = "";
            String taId = "";
            if (activity.tabs != null && activity.tabs.size() > position && activity.tabs.get(position) != null) {

                TabEntity tabEntity = activity.tabs.get(position);
                if (tabEntity != null) {
                    tabName = tabEntity.name;
                }

                taId = tabEntity != null ? tabEntity.id : "";
            }
            if ("worthbuy".equals(activity.channelTag)) {
                // Tab "Hot" at position 0 with id "7" and pendingScroll true gives "Hot_1_7_1".
                // The position is reported 1-based.
                String maidian = tabName + "_" + (position + 1) + "_" + taId + "_" + (activity.pendingScroll ? "1" : "0");
                activity.onClickEventWithPageId("WorthBuyList_TabChange", maidian, "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity", "WorthBuy_List");
                activity.reportListPv();
            } else if ("album".equals(activity.channelTag)) {
                if (!WorthBuyUtils.isEmpty(activity.tabs) && activity.tabs.get(position) != null) {
                    // The album label carries the tab count and the tab's BI info instead of its
                    // id, for example "Hot_1_5_" followed by that info.
                    String maidian = tabName + "_" + (position + 1) + "_" + activity.tabs.size() + "_" + activity.tabs.get(position).getBiInfo();
                    activity.onClickEventWithPageId("SuperiorAlbumList_TabChange", maidian, "", "SuperiorAlbum_list");
                }
            }
        }

        final PagerAdapter pageAdapter = activity.viewPager.getAdapter();
        if (pageAdapter != null) {

            activity.reportPageExposure();

            activity.updatePageInfo();

            // lastTabName is read from lastPagePosition before it is overwritten, so it names the
            // page being left.
            activity.tabTitle = pageAdapter.getPageTitle(position) + "";
            activity.lastTabIndex = position;
            activity.lastTabName = pageAdapter.getPageTitle(activity.lastPagePosition) + "";
            // The old page's scroll state is saved under its own index, and only then is the new
            // page's state restored. Swapping the order would save the new page's state over the
            // old one.
            activity.scrollLinkage.saveState(activity.lastPagePosition);
            activity.lastPagePosition = position;
            activity.scrollLinkage.restoreState(activity.currentTab);

            activity.updatePageInfo();

        }

        // Only a WorthbuyListFragment that already has a view is checked. Other fragments skip
        // both onStop2 and onRetry.
        Fragment worthbuyListFragment = activity.pagerAdapter.getItem(position);
        if (null != worthbuyListFragment) {
            if (null != worthbuyListFragment.getView()) {
                if (worthbuyListFragment instanceof WorthbuyListFragment) {
                    if (((WorthbuyListFragment) worthbuyListFragment).isNearListEnd()) {
                        activity.onStop2();
                    } else {
                        activity.onRetry();
                    }
                }
            }
        }

        // Runs last, after the saved state for the current tab has been restored.
        activity.scrollLinkage.selectPage(activity.currentTab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
