/*
 * Share-panel toggle for the author page. On every toggle, opened or closed, it logs a share click
 * with the authorId, using album or WorthBuy event IDs by channelTag. It then rewrites the share
 * URL with a cate parameter.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;
import com.weltetia.common.entity.ShareInfo;

final class AuthorShareListener implements TitleShareOrExtendView.ToggleListener {
    final WorthbuyAuthorActivity activity;
    final ShareInfo shareInfo;

    AuthorShareListener(WorthbuyAuthorActivity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onPanelToggled(boolean opened) {
        if ("album".equals(activity.channelTag)) {
            activity.onClickEventWithPageId("SuperiorAlbumExpert_Share", activity.authorId, "", "SuperiorAlbum_Expert");
        } else {
            activity.onClickEventWithPageId("WorthBuyExpert_Share", activity.authorId, "", "WorthBuy_Expert");
        }
        // cate is "1" for the album channel and "0" for any other, null included.
        int shareType = "album".equals(activity.channelTag) ? 1 : 0;
        shareInfo.setUrl(WorthBuyUtils.appendUrlParam(shareInfo.getUrl(), "cate", String.valueOf(shareType)));
    }
}
