/*
 * On tap, retries the promotion goods load by asking the presenter to load its current page number
 * again with false as the flag. The error layout is left as it is.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.jd.lib.worthbuy.presenter.PromotionGoodsPresenter;

final class WorthbuyPromotionRetryClickListener implements View.OnClickListener {
    final WorthbuyPromotionGoodsListActivity activity;

    WorthbuyPromotionRetryClickListener(WorthbuyPromotionGoodsListActivity worthbuyPromotionGoodsListActivity) {
        this.activity = worthbuyPromotionGoodsListActivity;
    }

    @Override
    public final void onClick(View view) {
        ((PromotionGoodsPresenter) activity.getPresenter()).loadPage(this.activity.activity, ((PromotionGoodsPresenter) activity.getPresenter()).getPage().getPage(), false);
    }
}
