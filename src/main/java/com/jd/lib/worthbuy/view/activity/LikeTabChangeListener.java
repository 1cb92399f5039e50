/*
 * Tab pager listener for the like activity that reacts only to page selection. It stores the
 * selected index as the activity's pageType. It then records a tab-change click whose parameter is
 * that index, with album or default ids chosen by channelTag.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v4.view.ViewPager;

final class LikeTabChangeListener implements ViewPager.OnPageChangeListener {
   final WorthbuyLikeActivity activity;

   LikeTabChangeListener(WorthbuyLikeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public final void onPageSelected(int position) {
      // pageType is set before reporting, so it holds the last selected tab, e.g. 1 after moving
      // to the second tab.
      this.activity.pageType = position;
      String param = String.valueOf(position);
      if("album".equals(this.activity.channelTag)) {
         this.activity.onClickEventWithPageId("SuperiorAlbumMyLove_TabChange", param, WorthbuyLikeActivity.class.getSimpleName(), "SuperiorAlbum_MyLove");
      } else {
         this.activity.onClickEventWithPageId("WorthBuyMyLove_TabChange", param, WorthbuyLikeActivity.class.getSimpleName(), "WorthBuy_MyLove");
      }

   }
}
