/*
 * Reacts to toggles of the album detail share panel. It first reports a share click, then either
 * starts the share lottery or adds test and category parameters to the share URL. It reads
 * albumId, srv and channelTag from the activity and updates the ShareInfo given at construction in
 * place.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class AlbumDetail2GShareListener implements TitleShareOrExtendView.ToggleListener {
    final AlbumDetail2GActivity activity;
    final ShareInfo shareInfo;

    AlbumDetail2GShareListener(AlbumDetail2GActivity albumDetail2GActivity, ShareInfo info) {
        this.activity = albumDetail2GActivity;
        this.shareInfo = info;
    }

    @Override
    public final void onPanelToggled(boolean z) {
        // The event id and page id depend on whether the channel tag equals "album". The parameter
        // is albumId and srv joined by an underscore.
        if ("album".equals(this.activity.channelTag)) {
            this.activity.onClickEventWithPageId("SuperiorAlbumDetailNew_Share", this.activity.albumId + "_" + this.activity.srv, "", "SuperiorAlbum_DetailNew");
        } else {
            this.activity.onClickEventWithPageId("WorthBuyAlbumDetail_Share", this.activity.albumId + "_" + this.activity.srv, "", "WorthBuy_AlbumDetail");
        }
        if (z) {
            ShareUtil.lottery(this.activity, this.shareInfo, "12", this.activity.albumId);
        } else {
            // cate is 1 for the album channel and 0 for any other tag, including null, because
            // equals is called on the literal.
            int cate = "album".equals(this.activity.channelTag) ? 1 : 0;
            this.shareInfo.setUrl(WorthBuyUtils.appendUrlParam(this.shareInfo.getUrl(), "testid", this.activity.srv));
            this.shareInfo.setUrl(WorthBuyUtils.appendUrlParam(this.shareInfo.getUrl(), "cate", String.valueOf(cate)));
            // The panel is opened only after both params are on the URL.
            // The share view opens the panel itself right after this call.
        }
    }
}
