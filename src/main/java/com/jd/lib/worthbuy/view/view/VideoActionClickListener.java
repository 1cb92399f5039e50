/*
 * On click, asks the detail video view's videoCallback, when set, to reset the video through
 * onVideoReset.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class VideoActionClickListener implements View.OnClickListener {
    final WorthBuyDetailVideoView view;

    VideoActionClickListener(WorthBuyDetailVideoView worthBuyDetailVideoView) {
        this.view = worthBuyDetailVideoView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.view.videoCallback != null) {
            this.view.videoCallback.onVideoReset();
        }
    }
}
