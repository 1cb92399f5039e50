/*
 * Click handler for the price-drop prompt on the inventory detail page. Any click hides the given
 * offLayout and logs a click event with the page's canonical class name and the
 * SuperiorAlbum_ListDetail page ID.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 降价
 *
 */
final class MakeOffPriceClickListener implements View.OnClickListener {
    final InventoryDetailActivity activity;
    final View offLayout;

    MakeOffPriceClickListener(InventoryDetailActivity activity, View offLayout) {
        this.activity = activity;
        this.offLayout = offLayout;
    }

    @Override
    public final void onClick(View v) {
        offLayout.setVisibility(View.GONE);
        JDMtaUtils.onClickWithPageId(activity, "SuperiorAlbum_ListDetail_MakeOffPrice", InventoryDetailActivity.class.getCanonicalName(), "", "SuperiorAlbum_ListDetail");
    }
}
