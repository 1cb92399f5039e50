/*
 * Handles the detail page's share panel toggle. It always records a share click with a parameter
 * built from the activity's current product state. Only when the flag is true does it call
 * ShareUtil.lottery with the stored ShareInfo and the activity's productId.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class DetailShareListener implements TitleShareOrExtendView.ToggleListener {
   final WorthbuyDetailActivity activity;
   final ShareInfo shareInfo;

   DetailShareListener(WorthbuyDetailActivity activity, ShareInfo shareInfo) {
      this.activity = activity;
      this.shareInfo = shareInfo;
   }

   @Override
   public final void onPanelToggled(boolean shared) {
      // The parameter joins productId, skuId, srvParam, tabId and tabName with underscores, e.g.
      // 12_34_p_2_Hot; a null field appears as the text null.
      this.activity.onClickEventWithPageId("WorthBuyDetail_Share", this.activity.productId + "_" + this.activity.bottomModel.skuId + "_" + this.activity.srvParam + "_" + this.activity.tabId + "_" + this.activity.tabName, "", "WorthBuy_Detail");
      if(shared) {
         ShareUtil.lottery(this.activity, this.shareInfo, "9", this.activity.productId);
      }

   }
}
