/*
 * Forwards every scroll event of the column list to the activity.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll handler of the column list: fades the title in, loads the next page near the end and
 * shows the back-to-top button once the list is scrolled far enough.
 */
final class ColumnListScrollListener extends RecyclerView.OnScrollListener {
    final WorthbuyColumnListActivity activity;

    ColumnListScrollListener(WorthbuyColumnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is the vertical change since the last event. The title fade and the paging step both
        // work on it, while the float button looks at the whole list.
        activity.updateTitleAlpha(dy);
        activity.loadMoreIfNeeded(dy);
        activity.floatView.updateVisibilityByScroll(recyclerView);
    }
}
