/*
 * Handles the list activity's search button, which serves two roles. When the outer list entity
 * allows search, it reports a search event and follows the configured search entrance jump.
 * Otherwise it reports a like-top event and opens the like page, which requires login, for the
 * current channel.
 */
package com.jd.lib.worthbuy.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.model.entity.CommonConfigInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 搜索点击监听
 */
final class SearchClickListener implements View.OnClickListener {

    final WorthbuyListActivity activity;

    SearchClickListener(WorthbuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null listOuterEntity takes the like-page branch.
        if (activity.listOuterEntity != null && activity.listOuterEntity.isSearch()) {

            // The event id depends on WorthbuyConfig's pageType rather than the activity's
            // channelTag. The page id stays "SuperiorAlbum_list" in both cases.
            String eventId = TextUtils.equals(WorthbuyConfig.getInstance().pageType, "album") ? "SuperiorAlbumList_Search" : "WorthBuyList_Search";
            JDMtaUtils.onClickWithPageId(activity.getBaseContext(), eventId, getClass().getSimpleName(), "1", "SuperiorAlbum_list");
            // The jump target is read from a static field of CommonConfigInfo.SearchEntrance.
            JumpUtil.execJump(activity, CommonConfigInfo.SearchEntrance.jumpEntity, 8);
        } else {
            // "album" picks the album event and page; any other channelTag, null included, picks
            // the worth-buy ones.
            if ("album".equals(activity.channelTag)) {
                activity.onClickEventWithPageId("SuperiorAlbumList_LikeTop", "SuperiorAlbum_list");
            } else {
                activity.onClickEventWithPageId("WorthBuyList_LikeTop", "WorthBuy_List");
            }

            ((WorthbuyNavigator) activity.getNavigator()).openLikeAfterLogin(activity, activity.channelTag, "WorthbuyListPageRequestLogin");
        }
    }
}
