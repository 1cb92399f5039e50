/*
 * On tap, reloads the promotion goods page. The error layout is hidden first, then the presenter
 * loads the page number held by its page object with true as the flag.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.jd.lib.worthbuy.presenter.PromotionGoodsPresenter;

final class WorthbuyPromotionReloadClickListener implements View.OnClickListener {
    final WorthbuyPromotionGoodsListActivity activity;

    WorthbuyPromotionReloadClickListener(WorthbuyPromotionGoodsListActivity worthbuyPromotionGoodsListActivity) {
        this.activity = worthbuyPromotionGoodsListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.unusualLayout.setVisibility(View.GONE);
        ((PromotionGoodsPresenter) this.activity.getPresenter())
            .loadPage(this.activity.activity, ((PromotionGoodsPresenter) this.activity.getPresenter()).getPage().getPage(), true);
    }
}
