/*
 * Logs a share click when the tag page share panel toggles, with the event and page ids chosen by
 * whether the channel equals "worthbuy". The opened flag is not read, and the toggle does nothing
 * else.
 */
package com.jd.lib.worthbuy.view.activity;

import android.text.TextUtils;

import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;

final class WorthbuyTagShareListener implements TitleShareOrExtendView.ToggleListener {
    final WorthbuyTagActivity activity;

    WorthbuyTagShareListener(WorthbuyTagActivity worthbuyTagActivity) {
        this.activity = worthbuyTagActivity;
    }

    @Override
    public final void onPanelToggled(boolean opened) {
        if (TextUtils.equals("worthbuy", this.activity.channel)) {
            this.activity.onClickEventWithPageId("WorthBuyTagsPage_Share", "", "", "WorthBuy_TagsPage");
        } else {
            this.activity.onClickEventWithPageId("SuperiorAlbumLabel_Share", "", "", "SuperiorAlbum_label");
        }
    }
}
