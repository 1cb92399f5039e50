/*
 * Pull-to-refresh handler for the like list. It writes the fragment's current offset into the
 * presenter model as offSet, calls loadMoreData, then posts a RefreshCompleteTask on the
 * fragment's handler.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.worthbuy.presenter.LogoPresenter;

final class LikeRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
   final WorthbuyLikeFragment fragment;

   LikeRefreshListener(WorthbuyLikeFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The delayed task is not cancelled, so it still runs if hideEmpty has already stopped the
    * indicator.
    */
   public final void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
      ((LogoPresenter)this.fragment.getPresenter()).model.putParam("offSet", this.fragment.offset);
      ((LogoPresenter)this.fragment.getPresenter()).loadMoreData();
      // Stop the refresh indicator after 10 seconds even if no result arrives
      this.fragment.handler.postDelayed(new RefreshCompleteTask(this), 10000L);
   }
}
