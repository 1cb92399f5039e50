/*
 * Keeps the tab row and the host pager in step with the detail pager. onPageSelected redraws the
 * tabs, records currentTab, moves host.pager when autoScroll is set, and reports a tab event with
 * the tab title and the activity's source channel.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Tab - Page Change 监听事件
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final View view;
    final ProductTabsView tabs;

    TabPageChangeListener(ProductTabsView tabs, View layout) {
        this.tabs = tabs;
        view = layout;
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
        // autoScroll is true while the dragging flag is set or the pixel offset exceeds 40% of
        // getWidthByDesignValue720(720); if that returns 1080, offsets above 432 count.
        tabs.autoScroll = tabs.pager.dragging || arg2 > (DPIUtil.getWidthByDesignValue720(720) * 0.4f);
    }

    @Override
    public final void onPageSelected(int arg0) {
        tabs.selectTab(arg0, tabs.host.pager.getCurrentItem());
        tabs.pager.requestLayout();
        tabs.currentTab = arg0;

        if (tabs.autoScroll) {
            // Page 0 maps to host page 0, the last tab page to the host count minus 2, and any
            // other page to originCount.
            if (arg0 == 0) {
                tabs.host.pager.setCurrentItem(arg0);
            } else if (arg0 == tabs.adapter.getCount() - 1) {
                tabs.host.pager.setCurrentItem(tabs.host.pager.getAdapter().getCount() - 2);
            } else {
                tabs.host.pager.setCurrentItem(tabs.host.originCount);
            }
        }

        // MTA 数据上报
        String source = tabs.style.titleList.get(tabs.currentTab).reason;
        String page = ((WorthbuyNewProductDetailActivity) view.getContext()).sourceChannel;
        JDMtaUtils.onClickWithPageId(view.getContext(), "WorthBuyDetailNew_Tab", "com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity", source, page, "WorthBuy_DetailNew");
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {

    }
}
