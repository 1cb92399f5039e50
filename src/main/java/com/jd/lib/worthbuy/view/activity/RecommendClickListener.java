/*
 * Click handler that opens the fragment's dingZhiUrl, read at click time, with the fragment's
 * activity cast to BaseActivity.
 */
package com.jd.lib.worthbuy.view.activity;

import com.weltetia.common.BaseActivity;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;

/**
 * Footer of the last album tab: opens the customised-content page.
 */
final class RecommendClickListener implements View.OnClickListener {
    final WorthbuyListFragment fragment;

    RecommendClickListener(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommonBridge.goToMWithUrl((BaseActivity) fragment.getActivity(), fragment.dingZhiUrl);
    }
}
