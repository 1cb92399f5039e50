/*
 * Starts list playback when a PlayStateView button is tapped. All three handlers build a fresh
 * player the same way: the shared cache creates a holder and releases any previous one, and the
 * player is added under the overlay. Its controls and keep-screen-on are then set, and the URL is
 * loaded at a start position. The handlers differ only in two ways: the error handler first stops
 * the old player, and the completion handler always starts from zero.
 */
package com.jd.lib.worthbuy.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.corelib.utils.Log;

final class PlayStateCallback implements PlayStateView.StateActionListener {
    final ListVideoView view;

    PlayStateCallback(ListVideoView view) {
        this.view = view;
    }

    @Override
    public final void onPlayClicked() {
        // An empty or null URL leaves the view without a player; the overlay has already hidden
        // itself in PlayStateView.onClick.
        if (!TextUtils.isEmpty(view.videoUrl)) {
            if (Log.D) {
                Log.d("ListVideoView", "show  videoUrl:  " + view.videoUrl);
            }
            if (Log.D) {
                Log.d("ListVideoView", " addVideoView ");
            }
            // The cache releases its current holder, saving that player's position, before
            // returning the new one, so only one holder from the cache is live at a time.
            view.playerHolder = VideoPlayPositionCache.InstanceHolder.instance.createPlayer(view.getContext());
            // Index 0 places the player below the state overlay already added in initViews; -1 is
            // MATCH_PARENT for both width and height.
            view.addView(view.playerHolder.getPlayer(), 0, new FrameLayout.LayoutParams(-1, -1));
            view.playerHolder.getPlayer().hideControlView();
            view.playerHolder.getPlayer().setCouldAutoHide(true);
            view.playerHolder.getPlayer().setOnPlayerStateListener(new ListPlayerStateListener(view));
            if (Log.D) {
                Log.d("ListVideoView", " showVideoView " + PlayState.TYPE_PLAY);
            }
            CustomIjkPlayer player = view.playerHolder.getPlayer();
            Context context = view.getContext();
            if (Log.D) {
                Log.d("ListVideoView", "getActivity " + context);
            }
            // Keep-screen-on gets the Activity only when the view's context is one; any other
            // context passes null.
            player.setKeepScreenOnActivity(context != null && context instanceof Activity ? (Activity) context : null);
            long savedPosition = VideoPlayPositionCache.InstanceHolder.instance.getPosition(view.videoUrl);
            // This compares two constants and is false, so a play tap resumes from the cached
            // position. For example, a cached 12000 for this URL starts playback there, while a
            // URL never saved starts at 0.
            long currentPosition = PlayState.TYPE_PLAY == PlayState.TYPE_COMPLETE ? 0 : savedPosition;
            view.playerHolder.setVideoPath(view.videoUrl, currentPosition);
            view.playerHolder.getPlayer().setFullBtnOnClickListener(new FullScreenClickListener(view));
        }
    }

    @Override
    public final void onErrorClicked() {
        // Releases what is left of the failed player before the retry builds a new one.
        view.stopPlayer();
        if (!TextUtils.isEmpty(view.videoUrl)) {
            if (Log.D) {
                Log.d("ListVideoView", "show  videoUrl:  " + view.videoUrl);
            }
            if (Log.D) {
                Log.d("ListVideoView", " addVideoView ");
            }
            view.playerHolder = VideoPlayPositionCache.InstanceHolder.instance.createPlayer(view.getContext());
            view.addView(view.playerHolder.getPlayer(), 0, new FrameLayout.LayoutParams(-1, -1));
            view.playerHolder.getPlayer().hideControlView();
            view.playerHolder.getPlayer().setCouldAutoHide(true);
            view.playerHolder.getPlayer().setOnPlayerStateListener(new ListPlayerStateListener(view));
            if (Log.D) {
                Log.d("ListVideoView", " showVideoView " + PlayState.TYPE_ERROR);
            }
            CustomIjkPlayer player = view.playerHolder.getPlayer();
            Context context = view.getContext();
            if (Log.D) {
                Log.d("ListVideoView", "getActivity " + context);
            }
            player.setKeepScreenOnActivity(context != null && context instanceof Activity ? (Activity) context : null);
            long savedPosition = VideoPlayPositionCache.InstanceHolder.instance.getPosition(view.videoUrl);
            // False here as well, so a retry resumes from the cached position. stopPlayer has just
            // updated that position if the failed player reported a non-negative play duration.
            long currentPosition = PlayState.TYPE_ERROR == PlayState.TYPE_COMPLETE ? 0 : savedPosition;
            view.playerHolder.setVideoPath(view.videoUrl, currentPosition);
            view.playerHolder.getPlayer().setFullBtnOnClickListener(new FullScreenClickListener(view));
        }
    }

    @Override
    public final void onCompleteClicked() {
        if (!TextUtils.isEmpty(view.videoUrl)) {
            if (Log.D) {
                Log.d("ListVideoView", "show  videoUrl:  " + view.videoUrl);
            }
            if (Log.D) {
                Log.d("ListVideoView", " addVideoView ");
            }
            // No stopPlayer call comes before this; the cache's createPlayer releases the previous
            // holder instead.
            view.playerHolder = VideoPlayPositionCache.InstanceHolder.instance.createPlayer(view.getContext());
            view.addView(view.playerHolder.getPlayer(), 0, new FrameLayout.LayoutParams(-1, -1));
            view.playerHolder.getPlayer().hideControlView();
            view.playerHolder.getPlayer().setCouldAutoHide(true);
            view.playerHolder.getPlayer().setOnPlayerStateListener(new ListPlayerStateListener(view));
            if (Log.D) {
                Log.d("ListVideoView", " showVideoView " + PlayState.TYPE_COMPLETE);
            }
            CustomIjkPlayer player = view.playerHolder.getPlayer();
            Context context = view.getContext();
            if (Log.D) {
                Log.d("ListVideoView", "getActivity " + context);
            }
            player.setKeepScreenOnActivity(context != null && context instanceof Activity ? (Activity) context : null);
            long savedPosition = VideoPlayPositionCache.InstanceHolder.instance.getPosition(view.videoUrl);
            // Always true, so replay after completion starts at 0 even when a position is cached
            // for the URL.
            long currentPosition = PlayState.TYPE_COMPLETE == PlayState.TYPE_COMPLETE ? 0 : savedPosition;
            view.playerHolder.setVideoPath(view.videoUrl, currentPosition);
            view.playerHolder.getPlayer().setFullBtnOnClickListener(new FullScreenClickListener(view));
        }
    }
}
