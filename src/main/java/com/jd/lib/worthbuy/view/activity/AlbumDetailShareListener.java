/*
 * Handles toggles of the album detail share panel. Every toggle logs a share click with albumId
 * and srvId. A true flag starts the share lottery, and a false flag appends testid and cate
 * parameters to the URL of the held ShareInfo.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class AlbumDetailShareListener implements TitleShareOrExtendView.ToggleListener {
    final AlbumDetailActivity activity;
    final ShareInfo shareInfo;

    AlbumDetailShareListener(AlbumDetailActivity albumDetailActivity, ShareInfo info) {
        this.activity = albumDetailActivity;
        this.shareInfo = info;
    }

    @Override
    public final void onPanelToggled(boolean z) {
        this.activity.onClickEventWithPageId("SuperiorAlbumDetail_Share", this.activity.albumId + "_" + this.activity.srvId, "", "SuperiorAlbum_Detail");
        if (z) {
            ShareUtil.lottery(this.activity, this.shareInfo, "12", this.activity.albumId);
        } else {
            // cate is 1 only when channelTag equals "album" and 0 otherwise, including when the
            // tag is null.
            int cate = "album".equals(this.activity.channelTag) ? 1 : 0;
            this.shareInfo.setUrl(WorthBuyUtils.appendUrlParam(this.shareInfo.getUrl(), "testid", this.activity.srvId));
            this.shareInfo.setUrl(WorthBuyUtils.appendUrlParam(this.shareInfo.getUrl(), "cate", String.valueOf(cate)));
            // The share view opens the panel itself right after this call.
        }
    }
}
