/*
 * Click handler that hides a view given at construction, which need not be the clicked view, and
 * logs the make-off-price click for the album list detail page.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class InventoryDetail2GOfferClickListener implements View.OnClickListener {
    final InventoryDetail2GActivity activity;
    final View view;

    InventoryDetail2GOfferClickListener(InventoryDetail2GActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(final View clickedView) {
        this.view.setVisibility(View.GONE);
        // The page class string is fixed here, not taken from the activity.
        JDMtaUtils.onClickWithPageId(activity, "SuperiorAlbum_ListDetail_MakeOffPrice", "com.jd.lib.worthbuy.view.activity.InventoryDetailActivity", "", "SuperiorAlbum_ListDetail");
    }
}
