/*
 * Process-wide singleton that remembers playback positions by video URL and owns the current
 * CustomPlayerHolder. createPlayer releases the previous holder, and that release saves its
 * position back here. getPosition returns 0 for any URL not yet saved.
 */
package com.jd.lib.worthbuy.video;

import android.content.Context;

import java.util.HashMap;

public final class VideoPlayPositionCache {
    /**
     * Holds one entry per URL; saving again overwrites the older position.
     */
    private HashMap<String, Long> playPositions = new HashMap<>();
    private CustomPlayerHolder currentPlayer;

    public final CustomPlayerHolder createPlayer(Context context) {
        if (null != currentPlayer) {
            currentPlayer.release();
        }
        currentPlayer = new CustomPlayerHolder(context);
        return currentPlayer;
    }

    public final void savePosition(String videoUrl, long position) {
        playPositions.put(videoUrl, position);
    }

    public final long getPosition(String videoUrl) {
        long position = 0L;
        if (playPositions.containsKey(videoUrl)) {
            position = playPositions.get(videoUrl);
        }
        return position;
    }

    static final class InstanceHolder {
        public static final VideoPlayPositionCache instance = new VideoPlayPositionCache();
    }
}
