/*
 * Grid span lookup: items the adapter marks as single-span take one column, and every other item
 * fills the whole row.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.GridLayoutManager;

final class DetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   final WorthbuyDetailActivity activity;
   final GridLayoutManager layoutManager;

   DetailSpanSizeLookup(WorthbuyDetailActivity activity, GridLayoutManager layoutManager) {
      super();
      this.activity = activity;
      this.layoutManager = layoutManager;
   }

   @Override
   public final int getSpanSize(int position) {
      // With a span count of 2, a single-span item gets 1 and any other item gets 2.
      return this.activity.adapter.isSingleSpanItem(position) ? 1 : this.layoutManager.getSpanCount();
   }
}
