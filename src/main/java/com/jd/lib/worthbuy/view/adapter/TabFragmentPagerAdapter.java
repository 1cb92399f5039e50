/*
 * Builds one fragment per tab in the constructor and hands them to a FragmentPagerAdapter. Tabs of
 * type "author" get a WorthbuyLikeFragment and all others get a LikeListFragment, each with the
 * channel tag in its arguments. getItem returns the prebuilt fragment, and page titles come from
 * the tab names.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jd.lib.worthbuy.model.entity.TabEntity;
import com.jd.lib.worthbuy.view.activity.LikeListFragment;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部的TAB选项
 */
public final class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<TabEntity> tabs;
    private List<Fragment> fragments = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm, List<TabEntity> tabs, String channelTag) {
        super(fm);
        this.tabs = tabs;
        // A null tab list is replaced with an empty one, which gives zero pages.
        if (this.tabs == null) this.tabs = new ArrayList<>();
        for (int i = 0; i < this.tabs.size(); i++) {
            String type = this.tabs.get(i).type;
            Fragment fragment;
            Bundle bundle = new Bundle();
            bundle.putString("channelTag", channelTag);
            if ("goods".equals(type)) {
                fragment = new LikeListFragment();
            } else if ("author".equals(type)) {
                fragment = new WorthbuyLikeFragment();
            } else {
                fragment = new LikeListFragment();
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // This equals the number of prebuilt fragments, since the constructor adds exactly one per
        // tab.
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }
}
