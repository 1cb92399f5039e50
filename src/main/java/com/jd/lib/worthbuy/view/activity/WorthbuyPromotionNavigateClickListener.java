/*
 * On tap, opens the promotion goods list for the activity's channel through the static
 * WorthbuyNavigator.openPromotionGoodsList call, with the activity's inner activity field as the
 * context.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;

final class WorthbuyPromotionNavigateClickListener implements View.OnClickListener {
    final WorthbuyPromotionGoodsListActivity activity;

    WorthbuyPromotionNavigateClickListener(WorthbuyPromotionGoodsListActivity worthbuyPromotionGoodsListActivity) {
        this.activity = worthbuyPromotionGoodsListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getNavigator();
        WorthbuyNavigator.openPromotionGoodsList(this.activity.activity, this.activity.channel);
    }
}
