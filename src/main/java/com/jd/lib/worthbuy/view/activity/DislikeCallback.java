/*
 * Callback of a dislike report that removes the card from the fragment's adapter and shows the
 * feedback toast.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.common.util.FeedbackRequestUtil;
import com.jd.lib.worthbuy.model.entity.CardEntity;

/**
 * Result of a dislike report (success or not): the card leaves the list and the feedback toast is
 * shown once. The event and page ids are those the dislike was reported under.
 */
final class DislikeCallback implements FeedbackRequestUtil.FeedbackCallback {
    final WorthbuyListFragment fragment;
    final CardEntity entity;
    final String eventId;
    final String pageId;

    DislikeCallback(WorthbuyListFragment fragment, CardEntity entity, String eventId, String pageId) {
        this.fragment = fragment;
        this.entity = entity;
        this.eventId = eventId;
        this.pageId = pageId;
    }

    @Override
    public void onResult(String category) {
        // The category argument is not read. Each step is skipped when its field is null, so a
        // result that arrives after the views are gone does nothing.
        if (fragment.adapter != null) {
            fragment.adapter.removeData(entity);
        }
        if (fragment.feedBackView != null) {
            fragment.feedBackView.showToastOnce();
        }
    }
}
