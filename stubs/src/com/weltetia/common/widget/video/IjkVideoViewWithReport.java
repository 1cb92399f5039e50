// Stands in for the host app: a light video view that reports its playback. The stand-in reports nothing
// and takes no player options; playing is CustomIjkPlayer's.
package com.weltetia.common.widget.video;

import android.content.Context;

import com.weltetia.common.widget.custom.CustomIjkPlayer;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

public class IjkVideoViewWithReport extends CustomIjkPlayer {

    public IjkVideoViewWithReport(Context context) {
        super(context);
    }

    public void setPlayerOptions(IPlayerControl.PlayerOptions options) {
    }

    /** Opens the video without playing it; start() plays it. */
    public void setVideoPath(String url) {
        open(url, 0L);
    }

    public void setReportParams(String p1, String p2, String p3, String p4, String p5, String p6, String p7,
            String p8) {
    }

    public void releaseInThread(boolean clearTarget) {
        release();
    }
}
