// Stands in for the host app: the video player view that reports its playback. The stand-in reports
// nothing and has no sound, cover or buttons: those setters do nothing; playing is CustomIjkPlayer's.
package com.weltetia.common.widget.video;

import android.content.Context;

import com.weltetia.common.widget.custom.CustomIjkPlayer;

public class AutoReportPlayer extends CustomIjkPlayer {

    public AutoReportPlayer(Context context) {
        super(context);
    }

    public void setReportParams(String p1, String p2, String p3, String p4, String p5, String p6, String p7,
            String p8) {
    }

    /** Opens the video and plays it. */
    public void setVideoPath(String url, String title, String type) {
        setVideoPath(url, 0L);
    }

    /** Opens the video without playing it. */
    public void setVideoPathNoAutoPlay(String url, String title, String type) {
        open(url, 0L);
    }

    public void setMtaListener(MtaListener listener) {
    }

    public void setMtaParams(String p1, String p2, String p3, String p4) {
    }

    /** Follows the device's volume keys; the stand-in has no sound to follow. */
    public void registerVoiceReceiver() {
    }

    public void changeVoiceState(boolean muted) {
    }

    public void setBgImg(String url) {
    }

    public void setBgImg(String url, int scaleType) {
    }

    public void showFullBtn() {
    }

    public void showLoadingView() {
    }

    public void showVoiceBtn() {
    }

    /** The stand-in's media never ends. */
    public boolean isComplete() {
        return false;
    }

    public boolean isHasRendered() {
        return isRendered();
    }
}
