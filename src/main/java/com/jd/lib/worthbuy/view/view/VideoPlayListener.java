/*
 * On a play-button click, forwards the new playing state and position to videoCallback, if set,
 * and records on the view that playback has happened and whether it is now playing.
 */
package com.jd.lib.worthbuy.view.view;

import com.weltetia.common.widget.custom.CustomIjkPlayer;

final class VideoPlayListener extends CustomIjkPlayer.MtaListener {
    final WorthBuyDetailVideoView view;

    VideoPlayListener(WorthBuyDetailVideoView worthBuyDetailVideoView) {
        this.view = worthBuyDetailVideoView;
    }

    public final void playBtnOnClick(boolean isPlaying, int position) {
        if (this.view.videoCallback != null) {
            this.view.videoCallback.onPlaybackChanged(isPlaying, position);
        }
        this.view.hasPlayed = true;
        this.view.isPlaying = isPlaying;
    }
}
