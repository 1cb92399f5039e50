/*
 * Turns the player events of a ListVideoView into overlay states, and every callback logs in debug
 * builds. Completion hides the player controls and shows the completed overlay. An error does the
 * same with the error overlay and also releases the player through stopPlayer, which saves its
 * position and clears the holder. Prepared, info and seek events change nothing.
 */
package com.jd.lib.worthbuy.video;

import com.weltetia.corelib.utils.Log;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

final class ListPlayerStateListener implements IPlayerControl.OnPlayerStateListener {
    final ListVideoView view;

    ListPlayerStateListener(ListVideoView view) {
        this.view = view;
    }

    @Override
    public final void onCreatePlayer() {
        if (Log.D) {
            Log.d("ListVideoView", "OnPlayerStateListener: onCreatePlayer ");
        }
    }

    @Override
    public final void onPrepared(long duration) {
        if (Log.D) {
            Log.d("ListVideoView", "OnPlayerStateListener: onPrepared ");
        }
    }

    @Override
    public final void onCompletion() {
        if (Log.D) {
            Log.d("ListVideoView", "OnPlayerStateListener: onCompletion ");
        }
        // The holder is set in PlayStateCallback before this listener is attached to its player.
        view.playerHolder.getPlayer().hideControlView();
        view.stateView.setState(PlayState.TYPE_COMPLETE);
    }

    @Override
    public final boolean onError(int what, int extra) {
        if (Log.D) {
            Log.d("ListVideoView", "OnPlayerStateListener: onError ");
        }
        view.playerHolder.getPlayer().hideControlView();
        view.stateView.setState(PlayState.TYPE_ERROR);
        view.stopPlayer();
        // Returning true reports the error as handled by this listener.
        return true;
    }

    @Override
    public final boolean onInfo(int what, int extra) {
        if (Log.D) {
            Log.d("ListVideoView", "OnPlayerStateListener: onInfo ");
        }
        return false;
    }

    @Override
    public final void onSeekComplete() {
        if (Log.D) {
            Log.d("ListVideoView", "OnPlayerStateListener: onSeekComplete ");
        }
    }
}
