/*
 * Wraps one CustomIjkPlayer for a list item and remembers the URL it was given. On release it
 * records the current playback position in VideoPlayPositionCache under that URL, detaches the
 * player from its parent view and releases it. A later player for the same URL can then resume
 * from that position.
 */
package com.jd.lib.worthbuy.video;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.weltetia.common.widget.custom.CustomIjkPlayer;

public final class CustomPlayerHolder {
    private CustomIjkPlayer player;
    private String videoPath;

    private long position;

    public CustomPlayerHolder(Context context) {
        player = new CustomIjkPlayer(context.getApplicationContext());
    }

    public final void setVideoPath(String url, long position) {
        player.setVideoPath(url, position);
        videoPath = url;
        this.position = position;
    }

    public final CustomIjkPlayer getPlayer() {
        return player;
    }

    public final void release() {
        // The position is saved only when getPlayDuration is non-negative; otherwise the earlier
        // cached value for the URL stays in place.
        if (player != null && player.getPlayDuration() >= 0L) {
            player.getDuration();
            long currentPosition = player.getCurrentPosition();
            VideoPlayPositionCache.InstanceHolder.instance.savePosition(videoPath, currentPosition);
        }
        ViewParent parent = player.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(player);
        }
        player.release();
    }
}
