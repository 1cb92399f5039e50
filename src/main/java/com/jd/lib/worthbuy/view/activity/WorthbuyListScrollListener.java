/*
 * Forwards RecyclerView scroll callbacks to the owning WorthbuyListFragment and keeps no state of
 * its own. It reads and writes the fragment's maxScrollPos, footer view, load listener and data
 * manager. Both callbacks cast the layout manager to LinearLayoutManager, so the list must use one
 * or the casts throw.
 */
package com.jd.lib.worthbuy.view.activity;

import com.weltetia.common.BaseActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scroll handler of a list tab: moves the header with the list, keeps the floating button and
 * counter up to date, records the scroll depth, plays videos when the list settles and loads the
 * next page near the end.
 */
final class WorthbuyListScrollListener extends RecyclerView.OnScrollListener {
    final WorthbuyListFragment fragment;

    WorthbuyListScrollListener(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Called on every state change, not only at idle, so the fragment always gets the new
        // state, the last visible position and both visibility constants to choose between.
        fragment.updateFloatingCount(newState, lastVisible, View.VISIBLE, View.GONE);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Playback starts only once the list has settled, so rows that merely pass by during a
            // fling are not played.
            fragment.playVisibleVideos();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.onListScrolled(recyclerView);
        if (fragment.loadListener != null) {
            fragment.loadListener.onScrollStateChange(recyclerView, dy);
        }
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // maxScrollPos only ever grows: after reaching position 30 and scrolling back to 12, it
        // stays 30.
        fragment.maxScrollPos = Math.max(fragment.maxScrollPos, lastVisible);
        // The next page is asked for on a downward scroll within the last 4 items, unless a request
        // is running, no page is left, or the footer shows a failure or no data.
        int state = fragment.footerView.getState();
        // With 20 rows the threshold is 16, so a downward scroll that shows row 16 or later asks
        // for the next page; an upward scroll, where dy is negative, never does.
        if (dy > 0 && lastVisible >= recyclerView.getAdapter().getItemCount() - 4 && state != 1 && state != 3
                && !fragment.getDataManager().loading && fragment.getDataManager().hasMore) {
            fragment.getDataManager().requestPage((BaseActivity) fragment.getActivity(), fragment.getObservable(),
                    fragment.getDataManager().getPage().getNextPage(), false, false);
        }
    }
}
