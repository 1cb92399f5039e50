/*
 * Handles a tap on the album detail price prompt. It hides the view passed to the constructor
 * rather than the tapped view, then logs a click event under the album detail page id.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AlbumDetailOffPriceClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;
    final View view;

    AlbumDetailOffPriceClickListener(AlbumDetailActivity albumDetailActivity, View view) {
        this.activity = albumDetailActivity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.setVisibility(View.GONE);
        JDMtaUtils.onClickWithPageId(this.activity, "SuperiorAlbumDetail_MakeOffPrice", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity", "", "SuperiorAlbum_Detail");
    }
}
