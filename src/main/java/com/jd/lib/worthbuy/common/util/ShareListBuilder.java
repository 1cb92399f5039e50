/*
 * Builds the menu items for the title popup from the shared WorthbuyConfig and the given links.
 * When pageType is worthbuy the order is share, one collect, like or follow entry, then the miji
 * link. Any other pageType gives share, that same entry, a custom-content link and then an album
 * link. Each link item appears only when its URL is non-empty.
 */
package com.jd.lib.worthbuy.common.util;

import android.text.TextUtils;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.view.view.TitlePopupWindow;
import com.weltetia.common.entity.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public final class ShareListBuilder {
    /**
     * shareInfo must not be null, because getUrl is called on it without a check.
     */
    public static List<TitlePopupWindow.TitleItem> buildShareItems(ShareInfo shareInfo, boolean isGift, String mijiUrl, String mijiExtra, String albumUrl, String customUrl) {
        List<TitlePopupWindow.TitleItem> lists = new ArrayList<>();
        if (TextUtils.equals(WorthbuyConfig.getInstance().pageType, "worthbuy")) {
            if (!TextUtils.isEmpty(shareInfo.getUrl())) {
                // isGift changes only the id and the icon; the label and the URL stay the same.
                String shareId = isGift ? "share_gift_id" : "share_id";
                int icon = isGift ? R.drawable.share_gift_white : R.drawable.share_title_pop;
                lists.add(new TitlePopupWindow.TitleItem(shareId, "分享", shareInfo.getUrl(), icon, ""));
            }
            addCollectOrLikeItem(lists);
            if (!TextUtils.isEmpty(mijiUrl)) {
                lists.add(new TitlePopupWindow.TitleItem("miji_id", "秘籍", mijiUrl, R.drawable.miji_title_pop, mijiExtra));
            }
        } else {
            if (!TextUtils.isEmpty(shareInfo.getUrl())) {
                lists.add(new TitlePopupWindow.TitleItem("share_id", "分享", shareInfo.getUrl(), R.drawable.share_title_pop, ""));
            }
            addCollectOrLikeItem(lists);
            if (!TextUtils.isEmpty(customUrl)) {
                lists.add(new TitlePopupWindow.TitleItem("dingzhi_content", "定制内容", customUrl, R.drawable.customization_icon, ""));
            }
            if (!TextUtils.isEmpty(albumUrl)) {
                lists.add(new TitlePopupWindow.TitleItem("album_content", "专辑攻略", albumUrl, R.drawable.miji_title_pop, ""));
            }
        }
        return lists;
    }

    /**
     * Adds at most one entry. With enableFlag set, showCollect chooses collect over like.
     * Otherwise showTitle gates the entry, and the follow flag wins over collect, which wins over
     * like; with both flags false nothing is added. For example, with the default enableFlag of
     * true and showCollect false, the like entry is added.
     */
    private static void addCollectOrLikeItem(List<TitlePopupWindow.TitleItem> items) {
        if (WorthbuyConfig.getInstance().enableFlag) {
            if (WorthbuyConfig.getInstance().showCollect) {
                items.add(new TitlePopupWindow.TitleItem("album_collect", "我的收藏", "", R.drawable.collect_white, ""));
            } else {
                items.add(new TitlePopupWindow.TitleItem("album_like", "我的喜欢", "", R.drawable.dianzan_white, ""));
            }
        } else if (WorthbuyConfig.getInstance().showTitle) {
            if (WorthbuyConfig.getInstance().isFollowFlag()) {
                items.add(new TitlePopupWindow.TitleItem("album_focus", "我的关注", "", R.drawable.follow_white, ""));
            } else if (WorthbuyConfig.getInstance().showCollect) {
                items.add(new TitlePopupWindow.TitleItem("album_collect", "我的收藏", "", R.drawable.collect_white, ""));
            } else {
                items.add(new TitlePopupWindow.TitleItem("album_like", "我的喜欢", "", R.drawable.dianzan_white, ""));
            }
        }
    }
}
