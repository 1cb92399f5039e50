/*
 * On click, pauses the player only if it exists, has rendered and is playing, then records
 * isPlaying as false on the view; otherwise the click does nothing.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class VideoPauseClickListener implements View.OnClickListener {
    final WorthBuyDetailVideoView view;

    VideoPauseClickListener(WorthBuyDetailVideoView worthBuyDetailVideoView) {
        this.view = worthBuyDetailVideoView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.view.player != null && this.view.player.isHasRendered() && this.view.player.isPlaying()) {
            this.view.player.pause();
            this.view.isPlaying = false;
        }
    }
}
