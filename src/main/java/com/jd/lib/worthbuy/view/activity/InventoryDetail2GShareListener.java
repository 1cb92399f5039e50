/*
 * Reacts to the album detail share panel being toggled. Opening runs the share lottery call with
 * the share info, the fixed code "11" and the content id. Each toggle, open or closed, logs a
 * share click with the content id as its value.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class InventoryDetail2GShareListener implements TitleShareOrExtendView.ToggleListener {
    final InventoryDetail2GActivity activity;
    final ShareInfo shareInfo;

    InventoryDetail2GShareListener(InventoryDetail2GActivity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onPanelToggled(final boolean toggled) {
        if (toggled) {
            ShareUtil.lottery(activity, this.shareInfo, "11", activity.contentId);
        }
        activity.onClickEventWithPageId("SuperiorAlbum_ListDetail_Share", activity.contentId, "", "SuperiorAlbum_ListDetail");
    }
}
