/*
 * Click handler that jumps the like list straight to position 0, with no animation and no request.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

/**
 * 滚动到顶部按钮监听
 */
final class LikeListScrollToTopListener implements View.OnClickListener {
    /**
     * Holds the fragment to reach its list; the list must be built before a click arrives.
     */
    final LikeListFragment fragment;

    LikeListScrollToTopListener(LikeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击滚动到顶部
     */
    @Override
    public void onClick(View v) {
        fragment.recyclerView.scrollToPosition(0);
    }
}
