/*
 * Scroll callback for the detail list. After every scroll it asks the activity to check its scroll
 * edge, once the list has a layout manager and an adapter.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;

final class DetailScrollListener extends RecyclerView.OnScrollListener {
   final WorthbuyDetailActivity activity;

   DetailScrollListener(WorthbuyDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // Skips the check while the list is not yet set up, such as before its adapter is attached.
      if(recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null) {
         this.activity.checkScrollEdge();
      }

   }
}
