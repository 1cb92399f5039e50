/*
 * Footer callbacks for the like list. Load-more calls the LogoPresenter's refreshData and retry
 * calls its loadMoreData, the same presenter calls the scroll and pull-to-refresh listeners make.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.LogoPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class LikeFooterListener implements WorthbuyFooterView.FooterActionListener {
   final WorthbuyLikeFragment fragment;

   LikeFooterListener(WorthbuyLikeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onLoadMore() {
      ((LogoPresenter)this.fragment.getPresenter()).refreshData();
   }

   @Override
   public final void onRetry() {
      ((LogoPresenter)this.fragment.getPresenter()).loadMoreData();
   }
}
