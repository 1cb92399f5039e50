/*
 * Builds a muted video tile for an album, stacked in three layers: a reporting video view at the
 * bottom, an opaque black cover over it, and an inflated loading view on top. The constructor
 * wires an AlbumPlayerStateListener to these same fields, so the listener toggles cover and
 * loading visibility. The public methods only forward the path, report data and play, pause or
 * release calls to the video view.
 */
package com.jd.lib.worthbuy.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.lib.worthbuy.R;
import com.weltetia.common.widget.video.IjkVideoViewWithReport;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

/**
 * 相册里的播放器
 */
public class AlbumVideoPlayer extends FrameLayout {

    private Context context;
    IjkVideoViewWithReport videoView;

    public View coverView;
    View loadingView;

    public AlbumVideoPlayer(Context context) {
        this(context, null);
    }

    public AlbumVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        videoView = new IjkVideoViewWithReport(this.context.getApplicationContext());
        videoView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.album_round_corners_bg));
        // Audio focus is not requested and the volume is zero, so album playback is silent and
        // does not take audio focus from other sound.
        IPlayerControl.PlayerOptions options = new IPlayerControl.PlayerOptions(false);
        options.setIsRequestAudioFocus(false);
        options.setVolume(0f);
        videoView.setPlayerOptions(options);
        addView(videoView);
        // Added after the video view, so it draws above it and hides the surface until the
        // listener sees rendering start.
        coverView = new View(this.context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coverView.setLayoutParams(params);
        coverView.setBackgroundColor(Color.parseColor("#000000"));
        addView(coverView);
        // Inflated last into this layout so the loading view draws above the cover. The listener
        // is registered only after both views exist because its callbacks touch them.
        inflate(this.context, R.layout.album_video_loading_view, this);
        loadingView = findViewById(R.id.ijk_loading_view);
        videoView.setOnPlayerStateListener(new AlbumPlayerStateListener(this));
    }

    public String videoPath;

    public final void setVideoPath(String path) {
        videoPath = path;
        if (videoView != null) {
            videoView.setVideoPath(path);
        }
    }

    public final void setReportParams(
            String page, String fileType, String contentType, String fileId, String contentId) {
        if (videoView != null) {
            videoView.setReportParams(page, fileType, contentType, fileId, null, contentId, null, null);
        }
    }

    public final void releaseVideo() {
        if (videoView != null) {
            videoView.releaseInThread(true);
        }
    }

    public final void startPlayback() {
        // Skips start when the view already reports playing, so repeated calls are harmless.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public final void pausePlayback() {
        if (videoView != null) {
            videoView.pause();
        }
    }
}
