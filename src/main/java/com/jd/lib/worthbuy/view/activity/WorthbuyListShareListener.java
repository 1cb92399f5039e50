/*
 * Routes title bar menu and share actions of the list page back to the activity. Extend items are
 * logged as check-more clicks, other items go to the activity's static onTitleItemClick handler,
 * and share taps are reported through reportShareClick.
 */
package com.jd.lib.worthbuy.view.activity;

import android.text.TextUtils;

import com.jd.lib.worthbuy.view.view.TitlePopupWindow;
import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;
import com.weltetia.common.entity.ShareInfo;

final class WorthbuyListShareListener implements TitleShareOrExtendView.ShareListener {
    final WorthbuyListActivity activity;
    final ShareInfo shareInfo;

    WorthbuyListShareListener(WorthbuyListActivity worthbuyListActivity, ShareInfo info) {
        this.activity = worthbuyListActivity;
        this.shareInfo = info;
    }

    @Override
    public final void onExtendItemClick(TitlePopupWindow.TitleItem titleItem) {
        // The album_extend item is only logged, with ids chosen by whether channelTag is "album".
        // It returns before onTitleItemClick, so that handler never receives it.
        if (TextUtils.equals(titleItem.id, "album_extend")) {
            if (TextUtils.equals(this.activity.channelTag, "album")) {
                this.activity.onClickEventWithPageId("SuperiorAlbumList_CheckMore", "SuperiorAlbum_list");
                return;
            } else {
                this.activity.onClickEventWithPageId("WorthBuyList_CheckMore", "WorthBuy_List");
                return;
            }
        }

        WorthbuyListActivity.onTitleItemClick(this.activity, titleItem);
    }

    @Override
    public final void onItemHandled(TitlePopupWindow.TitleItem titleItem) {
        WorthbuyListActivity.onTitleItemClick(this.activity, titleItem);
    }

    @Override
    public final void onShareClick(boolean isExtend) {
        this.activity.reportShareClick();
    }
}
