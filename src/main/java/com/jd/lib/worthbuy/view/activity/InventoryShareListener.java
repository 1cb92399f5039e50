/*
 * Share-panel toggle for the inventory detail page: opening the panel runs ShareUtil.lottery with
 * the share info and listId, and every toggle logs a share click.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

/**
 * 分享
 *
 */
final class InventoryShareListener implements TitleShareOrExtendView.ToggleListener {
    final InventoryDetailActivity activity;
    final ShareInfo shareInfo;

    InventoryShareListener(InventoryDetailActivity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onPanelToggled(boolean opened) {
        if (opened) {
            // 分享
            ShareUtil.lottery(activity, shareInfo, "11", activity.listId);
        }
        // Logged on both open and close, outside the opened check.
        activity.onClickEventWithPageId("SuperiorAlbum_ListDetail_Share", activity.listId, "", "SuperiorAlbum_ListDetail");
    }
}
