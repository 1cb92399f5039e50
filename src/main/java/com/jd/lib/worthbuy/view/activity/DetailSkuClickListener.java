/*
 * Click handler that opens the product for the activity's current skuId, passing the activity's
 * CPS model and that model's channel.
 */
package com.jd.lib.worthbuy.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;

final class DetailSkuClickListener implements View.OnClickListener {
   final WorthbuyDetailActivity activity;

   DetailSkuClickListener(WorthbuyDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // TextUtils.isEmpty treats null and "" alike, so either one skips navigation.
      if(!TextUtils.isEmpty(this.activity.bottomModel.skuId)) {
         this.activity.getNavigator();
         WorthbuyNavigator.openProductWithCps(this.activity, this.activity.bottomModel.skuId, this.activity.getCpsModel().channel, this.activity.getCpsModel());
      }

   }
}
