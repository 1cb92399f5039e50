/*
 * Builds one fragment per tab and keeps them in a list that runs parallel to tabs, so positions
 * index both lists alike. A tab of type "activity" with a non-empty URL gets a web-style fragment;
 * every other tab gets a list fragment with its tab data in the arguments. Each setTabs call
 * shifts the item ids, and getItemPosition reports dropped fragments as gone, so the pager
 * replaces old pages instead of reusing them. setListener reaches only the fragments that exist
 * when it is called.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.ListOuterEntity;
import com.jd.lib.worthbuy.model.entity.TabEntity;
import com.jd.lib.worthbuy.view.activity.AlbumFragment;
import com.jd.lib.worthbuy.view.activity.WorthbuyListFragment;
import com.jd.lib.worthbuy.view.view.FaxianCustomPagerSlidingTab;
import com.weltetia.cleanmvp.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that builds one fragment per tab.
 */

public final class TabPagerAdapter extends FragmentPagerAdapter implements FaxianCustomPagerSlidingTab.TabEntityProvider {

    /**
     * Rebuilt on each setTabs call, in the same order as tabs.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Raised by the old fragment count on each reset, so item ids never repeat across tab sets.
     */
    private long idBase;
    protected List<TabEntity> tabs;
    public WorthbuyListFragment.ListStateListener listener;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabs(List<TabEntity> list, String params, String channelTag, ListOuterEntity
            listEntity, String mDingZhiUrl, int tabsNaviHeight) {

        tabs = list;

        // For example, with 3 old fragments and idBase 0, idBase becomes 3 and the new ids are 3,
        // 4, 5. FragmentPagerAdapter tags fragments by item id, so it will not hand back the old
        // instances.
        idBase += fragments.size();
        fragments.clear();

        // A null list becomes empty, which skips the loop and gives getCount 0.
        if (tabs == null) {
            tabs = new ArrayList<TabEntity>();
        }

        for (int i = 0; i < tabs.size(); i++) {
            TabEntity tabEntity = tabs.get(i);
            BaseFragment fragment = null;

            // A tab of type "activity" with an empty URL falls through to a list fragment.
            if (TextUtils.equals(tabEntity.type, "activity") && !TextUtils.isEmpty(tabEntity.activityUrl)) {//判断是否为专题活动
                Bundle bundle = new Bundle();
                bundle.putString("url", tabEntity.activityUrl);
                bundle.putBoolean("showSubPage", true);
                bundle.putBoolean("isTopBarGone", true);//专题活动隐藏自带的标题，启用自定义标题栏
                bundle.putBoolean("needCheckToNative", false);

                fragment = new AlbumFragment();
                fragment.setArguments(bundle);
            } else {
                Bundle b = new Bundle();
                b.putSerializable("tabEntity", tabs.get(i));
                b.putString("params", params);
                b.putInt("maidian_position", i);
                // true only when there are at least two tabs.
                b.putBoolean("hasTab", (tabs.size() > 1));
                b.putString("channelTag", channelTag);
                b.putSerializable("listOuterEntity", listEntity);
                b.putString("mDingZhiUrl", mDingZhiUrl);
                b.putInt("tabsNaviHeight", tabsNaviHeight);
                b.putInt("extra_tab_size", tabs.size());
                fragment = new WorthbuyListFragment();
                fragment.setArguments(b);
            }
            fragments.add(fragment);
        }
        // Makes the pager call getItemPosition, and the old fragments, no longer in the list, come
        // back as POSITION_NONE.
        notifyDataSetChanged();
    }

    public void setListener(WorthbuyListFragment.ListStateListener listener) {
        this.listener = listener;
        // Only the current list fragments are wired, so call this again after setTabs. Each
        // callback reads listener when an event fires, so replacing the listener later still takes
        // effect.
        for (Fragment fragment : fragments) {
            if (fragment instanceof WorthbuyListFragment) {
                ((WorthbuyListFragment) fragment).setLoadListener(new TabPagerCallback(this));
            }
        }
    }

    @Override
    public int getCount() {
        // Counts from tabs, which has the same size as fragments after setTabs.
        return WorthBuyUtils.isEmpty(tabs) ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Offsets the position by idBase so ids differ between tab sets.
        return idBase + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments from an earlier tab set are not found and return POSITION_NONE, so the pager
        // removes them.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public TabEntity getTabEntity(int index) {
        return tabs.get(index);
    }


}
