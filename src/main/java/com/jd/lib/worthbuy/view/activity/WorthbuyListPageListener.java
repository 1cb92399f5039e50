/*
 * Responds to the list fragment's state callbacks. Pulling past the end moves to the next tab on
 * the album channel, and scrolling drives the scroll linkage for the list and the header image.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class WorthbuyListPageListener implements WorthbuyListFragment.ListStateListener {

    final WorthbuyListActivity activity;

    WorthbuyListPageListener(WorthbuyListActivity worthbuyListActivity) {
        this.activity = worthbuyListActivity;
    }

    @Override
    public final void onPullToNext() {
        activity.pendingScroll = true;
        // pendingScroll is set before this guard, so it is set even when no tab change follows.
        // With three tabs, a currentTab of 2 returns here.
        if (!TextUtils.equals(this.activity.channelTag, "album") || this.activity.currentTab >= this.activity.tabs.size() - 1) {
            return;
        }
        activity.currentTab++;
        this.activity.viewPager.setCurrentItem(this.activity.currentTab);
        JDMtaUtils.onClickWithPageId(this.activity, "SuperiorAlbumList_PullUp", this.getClass().getSimpleName(), this.activity.currentTab + 1 + "", "SuperiorAlbum_list");
    }

    @Override
    public final void onScrollStateChange(RecyclerView recyclerView, int dy) {
        // The list moves at two thirds of dy with integer division, so dy 10 gives 6 and dy -10
        // gives -6. The header receives the full dy.
        int scaledDy = dy * 2 / 3;
        this.activity.scrollLinkage.syncScroll(recyclerView, scaledDy);
        this.activity.scrollLinkage.scrollHeader(this.activity.bgImage, dy);
    }
}
