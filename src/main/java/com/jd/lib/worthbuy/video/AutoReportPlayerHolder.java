/*
 * Keeps one process-wide AutoReportPlayer, with the holder instance created lazily through a
 * nested class on the first getInstance call. createPlayer releases the previous player first, so
 * at most one player is held at a time. releasePlayer detaches the player from whatever view holds
 * it, releases it and clears the reference.
 */
package com.jd.lib.worthbuy.video;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.jd.lib.worthbuy.view.view.ArticleDetailInsertVideoView;
import com.weltetia.common.widget.video.AutoReportPlayer;

/**
 * 带上报功能的播放器 单例
 */
public final class AutoReportPlayerHolder {

    public static AutoReportPlayerHolder getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static AutoReportPlayerHolder instance = new AutoReportPlayerHolder();
    }

    private AutoReportPlayer player;

    public final boolean hasPlayer() {
        return player != null;
    }

    public final AutoReportPlayer getPlayer() {
        return player;
    }

    public final AutoReportPlayer createPlayer(Context context) {
        releasePlayer();
        player = new AutoReportPlayer(context.getApplicationContext());
        return player;
    }

    public final void releasePlayer() {
        if (player != null) {
            ViewParent parent = player.getParent();
            if (parent != null) {
                // That parent type detaches through its own releasePlayer; other parents get a
                // plain removeView.
                if (parent instanceof ArticleDetailInsertVideoView) {
                    ((ArticleDetailInsertVideoView) parent).releasePlayer();
                } else {
                    ((ViewGroup)parent).removeView(player);
                }
            }
            player.releaseInThread();
        }
        // Cleared even when no player existed. After any release, hasPlayer returns false and
        // getPlayer returns null until createPlayer runs again.
        player = null;
    }
}
