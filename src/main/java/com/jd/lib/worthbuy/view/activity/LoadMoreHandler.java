/*
 * Observer for a loaded page that switches the fragment to its content view first and then passes
 * the list to onLoadMore.
 */
package com.jd.lib.worthbuy.view.activity;

import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * Shows a loaded page of a list tab through the fragment's onLoadMore.
 */
final class LoadMoreHandler implements Observable.Action<List> {
    final WorthbuyListFragment fragment;

    LoadMoreHandler(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(List list) {
        fragment.showContent();
        fragment.onLoadMore(list);
    }
}
