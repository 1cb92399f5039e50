/*
 * Passes a list fragment's events on to the adapter's listener. It reads that listener at each
 * call, so a later setListener takes effect, and it drops events while the listener is null.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.worthbuy.view.activity.WorthbuyListFragment;

final class TabPagerCallback implements WorthbuyListFragment.ListStateListener {

    final TabPagerAdapter owner;

    TabPagerCallback(TabPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPullToNext() {
        if (owner.listener != null) {
            owner.listener.onPullToNext();
        }
    }

    @Override
    public void onScrollStateChange(RecyclerView recyclerView, int dy) {
        if (owner.listener != null) {
            owner.listener.onScrollStateChange(recyclerView, dy);
        }
    }

}
