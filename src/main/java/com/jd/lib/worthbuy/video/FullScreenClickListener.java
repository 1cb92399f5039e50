/*
 * Handles taps on the full-screen button of a list player by showing a toast; the tap changes no
 * player or view state.
 */
package com.jd.lib.worthbuy.video;

import android.view.View;

import com.weltetia.common.utils.ToastUtil;

final class FullScreenClickListener implements View.OnClickListener {
    final ListVideoView view;

    FullScreenClickListener(ListVideoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ToastUtil.showToast("on Full btn clicked ");
    }
}
