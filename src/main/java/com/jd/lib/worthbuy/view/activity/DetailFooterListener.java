/*
 * Footer callbacks for the detail screen. Only retry does work: it reloads through the activity's
 * BottomPresenter with false. Load-more does nothing.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.presenter.BottomPresenter;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;

final class DetailFooterListener implements WorthbuyFooterView.FooterActionListener {
   final WorthbuyDetailActivity activity;

   DetailFooterListener(WorthbuyDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLoadMore() {
   }

   @Override
   public final void onRetry() {
      ((BottomPresenter)this.activity.getPresenter()).loadData(this.activity, false);
   }
}
