/*
 * Reads a response for share info and a tab list and posts both as events. A code other than "0"
 * posts refresh_title with an empty ShareInfo. A code of "0" copies avatar, title, content and url
 * into a ShareInfo one field at a time. In either case, a non-empty tabList is converted to
 * TabEntity objects and posted as show_tab_list.
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.entity.TabEntity;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.weltetia.common.entity.ShareInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 分享信息与标签页数据处理类
 */
public final class ShareTabHandler extends BaseDataInteractor {

    public ShareTabHandler(WorthbuyState model) {
        super(model);
    }

    @Override
    protected final void processData(JDJSONObject jsonObject) {
        try {

            String code = jsonObject.optString("code");

            if (!"0".equals(code)) {
                postEvent(new WbEvent("refresh_title", model.categoryId, new ShareInfo(), false));
            } else {
                JDJSONObject shareTabToShareInfo = jsonObject.optJSONObject("shareInfo");
                ShareInfo shareInfo = new ShareInfo();

                // Each key is copied only when present, so an absent key leaves that ShareInfo
                // field as the no-argument constructor left it.
                if (shareTabToShareInfo != null && shareTabToShareInfo.containsKey("avatar")) {
                    shareInfo.setIconUrl(shareTabToShareInfo.optString("avatar"));
                }
                if (shareTabToShareInfo != null && shareTabToShareInfo.containsKey("title")) {
                    shareInfo.setTitle(shareTabToShareInfo.optString("title"));
                }
                if (shareTabToShareInfo != null && shareTabToShareInfo.containsKey("content")) {
                    shareInfo.setSummary(shareTabToShareInfo.optString("content"));
                }
                if (shareTabToShareInfo != null && shareTabToShareInfo.containsKey("url")) {
                    shareInfo.setUrl(shareTabToShareInfo.optString("url"));
                }

                EventBus.getDefault().post(new WbEvent("refresh_title", model.categoryId, shareInfo, false));
            }

            // This runs whatever the code is, so tabs can still be posted when share info failed.
            JDJSONArray tabList = jsonObject.optJSONArray("tabList");
            if (tabList != null && tabList.size() > 0) {
                List<TabEntity> list = TabEntity.toList(tabList);
                EventBus.getDefault().post(new WbEvent("show_tab_list", model.categoryId, list));
            }

        } catch (Exception e) {
            // Errors are printed and dropped, and events already posted stay posted.
            e.printStackTrace();
        }
    }


}
