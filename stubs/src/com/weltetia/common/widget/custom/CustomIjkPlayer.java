// Stands in for the host app: its video player view. There is no decoder: the view keeps the url, the
// position and the play state, and tells the state listener what a player would. Starting an opened
// video creates and prepares the player (duration 0: the stand-in's media has no length and never
// ends), then reports rendering start; callbacks come through the main looper.
package com.weltetia.common.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CustomIjkPlayer extends FrameLayout {

    private final Handler main = new Handler(Looper.getMainLooper());
    private IPlayerControl.OnPlayerStateListener stateListener;
    private Activity keepScreenOnActivity;
    private String url;
    private long position;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;

    public CustomIjkPlayer(Context context) {
        super(context);
    }

    /** Opens the video at the position and plays it. */
    public void setVideoPath(String url, long startPosition) {
        open(url, startPosition);
        start();
    }

    /** Opens a video (stopping any other) without playing it; the player is created and prepared. */
    protected void open(String url, long startPosition) {
        release();
        this.url = url;
        this.position = startPosition;
        main.post(new Runnable() {
            @Override
            public void run() {
                prepare();
            }
        });
    }

    private void prepare() {
        if (url == null || prepared) {
            return;
        }
        prepared = true;
        if (stateListener != null) {
            stateListener.onCreatePlayer();
            stateListener.onPrepared(0L);
        }
        if (playing) {
            render();
        }
    }

    private void render() {
        if (!rendered) {
            rendered = true;
            if (stateListener != null) {
                stateListener.onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    public void start() {
        if (url == null) {
            return;
        }
        playing = true;
        if (keepScreenOnActivity != null) {
            setKeepScreenOn(true);
        }
        if (prepared) {
            render();
        }
    }

    public void pause() {
        playing = false;
        setKeepScreenOn(false);
    }

    public void seekTo(int positionMillis) {
        position = positionMillis;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onSeekComplete();
                }
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    protected boolean isRendered() {
        return rendered;
    }

    public long getCurrentPosition() {
        return position;
    }

    /** The length of the video: -1 until it is prepared. */
    public long getPlayDuration() {
        return prepared ? 0L : -1L;
    }

    public long getDuration() {
        return getPlayDuration();
    }

    /** Stops the video and lets the player go; the view can open another. */
    public void release() {
        playing = false;
        prepared = false;
        rendered = false;
        url = null;
        setKeepScreenOn(false);
    }

    public void releaseInThread() {
        release();
    }

    /** The stand-in has no control bar: showControlView, hideControlView, setCouldAutoHide and
     *  setFullBtnOnClickListener do nothing. */
    public void showControlView() {
    }

    public void hideControlView() {
    }

    public void setCouldAutoHide(boolean couldAutoHide) {
    }

    public void setFullBtnOnClickListener(OnClickListener listener) {
    }

    /** The activity whose screen stays on while the video plays (null: none). */
    public void setKeepScreenOnActivity(Activity activity) {
        this.keepScreenOnActivity = activity;
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
        this.stateListener = listener;
    }

    /** Told when the user presses the play button. */
    public static class MtaListener {
        public void playBtnOnClick(boolean isPlaying, int position) {
        }
    }
}
