/*
 * Handles a tap on the album detail price prompt. It hides the view given at construction rather
 * than the tapped view, then reports a click event under the album detail page id.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AlbumDetail2GOffPriceClickListener implements View.OnClickListener {
    final AlbumDetail2GActivity activity;
    final View view;

    AlbumDetail2GOffPriceClickListener(AlbumDetail2GActivity albumDetail2GActivity, View view) {
        this.activity = albumDetail2GActivity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.setVisibility(View.GONE);
        JDMtaUtils.onClickWithPageId(this.activity, "SuperiorAlbumDetail_MakeOffPrice", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity", "", "SuperiorAlbum_Detail");
    }
}
