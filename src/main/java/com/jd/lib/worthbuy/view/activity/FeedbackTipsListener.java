/*
 * Click handler of the feedback tip that opens the fragment's dingZhiUrl.
 */
package com.jd.lib.worthbuy.view.activity;

import com.weltetia.common.BaseActivity;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;

/**
 * Tap on the one-time feedback tip: opens the customised-content page the tip points to.
 */
final class FeedbackTipsListener implements View.OnClickListener {
    final WorthbuyListFragment fragment;

    FeedbackTipsListener(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // dingZhiUrl is read at click time. The fragment's activity is cast to BaseActivity, so
        // the fragment must sit in one.
        CommonBridge.goToMWithUrl((BaseActivity) fragment.getActivity(), fragment.dingZhiUrl);
    }
}
