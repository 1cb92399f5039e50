/*
 * Connects the player's events to the inserted-video view: the first rendered frame hides the
 * cover and play button, and completion releases the player.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player events of an inserted article video: the cover goes once the first frame is drawn, and a
 * finished video is released so the cover and play button come back.
 */
final class InsertVideoPlayerStateListener implements IPlayerControl.OnPlayerStateListener {
    final ArticleDetailInsertVideoView view;

    InsertVideoPlayerStateListener(ArticleDetailInsertVideoView view) {
        this.view = view;
    }

    /**
     * Creation, preparation and seek events need no view change.
     */
    @Override
    public final void onCreatePlayer() {
    }

    @Override
    public final void onPrepared(long duration) {
    }

    @Override
    public final void onCompletion() {
        // Releasing the player is left to the view, which restores the cover and the play button.
        this.view.releasePlayer();
    }

    @Override
    public final boolean onError(int what, int extra) {
        // Left to the player, which shows its own error state.
        return false;
    }

    @Override
    public final boolean onInfo(int what, int extra) {
        // Only the first rendered frame matters here; other info codes are ignored.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            this.view.coverView.setVisibility(View.INVISIBLE);
            this.view.playButton.setVisibility(View.GONE);
        }
        // Returning false leaves the info event to the player's own handling.
        return false;
    }

    @Override
    public final void onSeekComplete() {
    }
}
