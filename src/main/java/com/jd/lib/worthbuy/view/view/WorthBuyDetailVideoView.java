/*
 * Wraps one AutoReportPlayer together with a fallback image and a hidden buy label. Playback is
 * driven by playVideo, by window visibility changes and by player callbacks. The static
 * sharedPlayer holds the most recently built player across all instances: building a new view
 * releases the previous one, and releaseVideo lets callers free it directly. isPlaying, set by
 * playVideo and the state listener, decides whether a visibility change resumes or pauses.
 * videoCompleted is static, so it reflects whichever player last started or finished. An error
 * hides the player behind lostImage until the next playVideo.
 */
package com.jd.lib.worthbuy.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.TimestampCache;
import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.common.widget.video.DefaultFullVideoChanger;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

/**
 * 商详视频播放view
 */
public class WorthBuyDetailVideoView extends FrameLayout {
    /**
     * Built with the application context, so the player does not keep a reference to the activity.
     */
    AutoReportPlayer player;

    private Context context;

    /**
     * Shared by every instance of this view; at most one player is tracked at a time.
     */
    private static CustomIjkPlayer sharedPlayer;

    /**
     * Starts true and is updated by playVideo, onCreatePlayer and onCompletion.
     */
    public boolean isPlaying = true;
    public static void releaseVideo() {
        if (Log.D) {
            Log.d("WorthBuyDetailVideoView", "releaseVideo:" + sharedPlayer);
        }
        if (sharedPlayer != null) {
            // Release goes through the player's own releaseInThread; clearing the field afterwards
            // makes repeated calls do nothing.
            sharedPlayer.releaseInThread();
        }
        sharedPlayer = null;

    }

    private ImageView lostImage;

    /**
     * Static, so a new instance sees the value left by the last player that started or finished.
     */
    public static boolean videoCompleted;

    public WorthBuyDetailVideoView(Context context) {
        this(context, null);
    }

    public WorthBuyDetailVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView buyButton;

    public WorthBuyDetailVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        // 视频播放器
        player = new AutoReportPlayer(this.context.getApplicationContext());
        // Registering first releases any player another instance built earlier, even one still on
        // screen.
        addVideoInstance(player);
        player.showLoadingView();
        player.setCouldAutoHide(true);
        player.showControlView();
        player.showFullBtn();
        player.showVoiceBtn();
        // 初始化进入全屏按钮
        DefaultFullVideoChanger changer = new DefaultFullVideoChanger((Activity) this.context, player);
        View.OnClickListener listener = changer.getFullBtnOnClickListener();
        player.setFullBtnOnClickListener(listener);
        lostImage = new ImageView(this.context);
        lostImage.setImageResource(R.drawable.detail_video_lost);
        lostImage.setVisibility(View.GONE);
        // Children are added in drawing order: player at the bottom, lostImage centred above it,
        // then the buy label.
        addView(
                player,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        );
        addView(
                lostImage,
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        );

        buyButton = new TextView(this.context);
        buyButton.setBackgroundResource(R.drawable.shape_round_7f000000);
        buyButton.setText("\u8d2d\u4e70");
        buyButton.setTextColor(0xffffffff);
        buyButton.setGravity(Gravity.CENTER);
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        buyButton.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        // A right margin of 20 units on the 720-wide design scale, converted to screen pixels.
        params.rightMargin = DPIUtil.getWidthByDesignValue720(20);
        addView(
                buyButton,
                params
                );
        // The player's callbacks update this view's isPlaying, videoCompleted and lostImage.
        player.setOnPlayerStateListener( new PlayerStateListener() );
        ((AutoReportPlayer) player).setMtaListener(new VideoPlayListener(this));
        ((AutoReportPlayer) player).setOnTouchListener(null);
        // Taps on the player go to VideoPauseClickListener, which is handed this view.
        player.setOnClickListener(new VideoPauseClickListener(this));
        buyButton.setOnClickListener(new VideoActionClickListener(this));
    }

    VideoCallback videoCallback;

    public final void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    private void addVideoInstance(CustomIjkPlayer player) {
        if (Log.D) {
            Log.d("WorthBuyDetailVideoView", "addVideoInstance:" + sharedPlayer);
        }
        releaseVideo();
        sharedPlayer = player;
    }

    public final void setBuyButtonVisibility(int visibility) {
        buyButton.setVisibility(visibility);
    }

    private String videoPath;

    /**
     * 播放视频
     * @param value 播放地址
     * @param autoPlay 是否自动播放
     */
    public final void playVideo(String value, String brandId, boolean autoPlay, String pin) {
        videoPath = value;
        // Auto-play sets isPlaying true so that onWindowVisibilityChanged will resume it; the
        // voice state is set off and the voice receiver is registered.
        if (autoPlay) {
            isPlaying = true;
            player.setReportParams(brandId, "8", videoPath, "WorthBuy_DetailNew", null, pin, null, null);
            player.setVideoPath(videoPath, "", "8");
            player.changeVoiceState(false);
            ((AutoReportPlayer)player).registerVoiceReceiver();
        } else {
            // Without auto-play the path is loaded but not started, and isPlaying stays false, so
            // visibility changes leave it alone.
            isPlaying = false;
            player.setReportParams(brandId, "8", videoPath, "WorthBuy_DetailNew", null, pin, null, null);
            player.setVideoPathNoAutoPlay(videoPath, "", "8");
        }
        ((AutoReportPlayer) player).setMtaParams("8", brandId, "", "");
        // Clears any earlier error state so the new video is visible again.
        lostImage.setVisibility(View.GONE);
        player.setVisibility(View.VISIBLE);
    }

    public final String getVideoPath() {
        return videoPath;
    }

    public final void pauseVideo() {
        player.pause();
    }

    public final void startVideo() {
        player.hideControlView();
        player.start();
    }

    public final void seekTo(Long seekPosition) {
        // seekPosition must not be null because it is unboxed; it is narrowed to int before the
        // seek.
        player.seekTo(seekPosition.intValue());
    }

    public final long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public final class PlayerStateListener implements IPlayerControl.OnPlayerStateListener {

        @Override
        public final void onCreatePlayer() {
            // Each new player resets both flags, so a replay clears the completed state.
            isPlaying = true;
            videoCompleted = false;
        }

        @Override
        public final void onPrepared(long duration) {
            // do nothing
        }

        @Override
        public final void onCompletion() {
            isPlaying = false;
            videoCompleted = true;
            // The shared timestamp cache is emptied when playback finishes; the null check covers
            // a cache with no list yet.
            if (TimestampCache.getInstance().getTimestamps() != null) {
                TimestampCache.getInstance().getTimestamps().clear();
            }
        }

        @Override
        public final void onSeekComplete() {
            // do nothing
        }

        @Override
        public final boolean onError(int errorCode, int paramInt2) {
            // An error swaps in lostImage and hides the player; the next playVideo reverses this.
            // Returning true reports the error as handled.
            lostImage.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);
            return true;
        }

        @Override
        public final boolean onInfo(int infoCode, int paramInt2) {

            // 回调给外部
            if (infoCode == 3 && infoListener != null) {
                // 只有在wifi的状态下，且未播放过时，才允许自动播放
                infoListener.onAutoPlayAllowed(NetUtils.isWifi() && !hasPlayed);
            }
            // Returns false for every info code, including the one reported above.
            return false;
        }
    }

    private AutoPlayListener infoListener;
    boolean hasPlayed;

    public final void setInfoListener(AutoPlayListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (player == null) {
            return;
        }

        // Resumes or pauses only while isPlaying is true and the player is visible. After onError
        // hides the player, window changes no longer restart it.
        if (isPlaying && player.getVisibility() == View.VISIBLE) {
            if (visibility == View.VISIBLE) {
                player.start();
                player.hideControlView();
            } else {
                player.pause();
            }
        }

    }

    /**
     * 是否允许自动播放的
     */
    public interface AutoPlayListener {
        void onAutoPlayAllowed(boolean allow);
    }

    public interface VideoCallback {

        /**
         * 播放或者暂停时触发的事件
         * @param isPlaying 是否播放
         * @param type 触发类型
         */
        void onPlaybackChanged(boolean isPlaying, int type);

        void onVideoReset();
    }

    public final void setBgImage(String url) {
        // The URL is passed to setBgImg along with a second argument of 0.
        player.setBgImg(url, 0);
    }
}
