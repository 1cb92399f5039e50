/*
 * Records a share click on the like page. It uses album-specific event and page ids when the
 * activity's channelTag is "album", and the default ids otherwise.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;

final class LikeShareListener implements TitleShareOrExtendView.ToggleListener {
    final WorthbuyLikeActivity activity;

    LikeShareListener(WorthbuyLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPanelToggled(boolean shared) {
        // equals is called on the literal, so a null channelTag falls through to the default ids.
        if ("album".equals(this.activity.channelTag)) {
            this.activity.onClickEventWithPageId("SuperiorAlbumMyLove_Share", "SuperiorAlbum_MyLove");
        } else {
            this.activity.onClickEventWithPageId("WorthBuyMyLove_Share", "WorthBuy_MyLove");
        }

    }
}
