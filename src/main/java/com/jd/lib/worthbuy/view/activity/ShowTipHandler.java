/*
 * Observer that shows a toast after a pull refresh when the tips model asks for one.
 */
package com.jd.lib.worthbuy.view.activity;

import com.weltetia.common.BaseActivity;
import android.text.TextUtils;

import com.jd.lib.worthbuy.common.util.ToastUtils2;
import com.jd.lib.worthbuy.model.entity.TipsModel;
import com.weltetia.common.listui.Observable;

/**
 * Update tip after a pull refresh: the server's text, or the built-in "updated N items" text when
 * the server sends none.
 */
final class ShowTipHandler implements Observable.Action<TipsModel> {
    final WorthbuyListFragment fragment;

    ShowTipHandler(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(TipsModel tips) {
        // No toast is shown for a null model or when showTip is false.
        if (tips == null || !tips.showTip) {
            return;
        }
        String text = TextUtils.isEmpty(tips.text) ? ToastUtils2.getUpdateMessage(fragment.channelTag, tips.count) : tips.text;
        // tabsNaviHeight is passed along with two zero arguments. channelTag affects the text only
        // in the fallback case.
        ToastUtils2.showToast((BaseActivity) fragment.getActivity(), text, 0, 0, fragment.tabsNaviHeight);
    }
}
