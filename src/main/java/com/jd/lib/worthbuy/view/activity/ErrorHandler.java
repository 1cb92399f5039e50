/*
 * Maps a failed or empty page to a footer state after showing content and stopping the refresh.
 */
package com.jd.lib.worthbuy.view.activity;

import com.weltetia.common.listui.Observable;

/**
 * Failed or empty page of a list tab. Code 1 (request failed) shows the error view while the list
 * is empty and the tap-to-retry footer otherwise; code 2 (no items) shows the no-data footer while
 * the list is empty and the end footer otherwise.
 */
final class ErrorHandler implements Observable.Action<Integer> {
    final WorthbuyListFragment fragment;

    ErrorHandler(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Integer code) {
        fragment.showContent();
        fragment.finishRefresh();
        // The footer is the adapter's last item, so one item means no cards.
        boolean empty = fragment.adapter == null || fragment.adapter.getItemCount() <= 1;
        // A null code falls into the else branch and is handled like code 1. Example: code 2 with
        // only the footer in the adapter gives state 3, and code 1 with cards gives state 1.
        if (code != null && code == 2) {
            fragment.onFooterState(empty ? 3 : 2);
        } else {
            fragment.onFooterState(empty ? 4 : 1);
        }
    }
}
