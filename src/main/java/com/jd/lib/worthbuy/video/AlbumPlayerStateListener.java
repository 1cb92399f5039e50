/*
 * Drives the overlays of an AlbumVideoPlayer from player events and makes its video loop. The
 * black cover is shown when a player is created and hidden once frames render or buffering ends.
 * The loading view is shown only while buffering. On completion, playback seeks to the start and
 * resumes.
 */
package com.jd.lib.worthbuy.video;

import android.view.View;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.player.IMediaPlayer;

final class AlbumPlayerStateListener implements IPlayerControl.OnPlayerStateListener  {
    final AlbumVideoPlayer player;

    AlbumPlayerStateListener(AlbumVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCreatePlayer() {
        player.coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPrepared(long playDuration) {
    }

    @Override
    public final void onCompletion() {
        // Rewinding before start makes each finished clip replay from its first frame, so an album
        // video loops until it is paused or released.
        player.videoView.seekTo(0);
        player.videoView.start();
    }

    @Override
    public final boolean onError(int what, int extra) {
        return false;
    }

    @Override
    public final boolean onInfo(int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                player.loadingView.setVisibility(View.GONE);
                player.coverView.setVisibility(View.GONE);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                player.loadingView.setVisibility(View.VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                player.loadingView.setVisibility(View.GONE);
                player.coverView.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    @Override
    public final void onSeekComplete() {

    }
}
