/*
 * Embeds a video in an article detail page: a 16:9 cover with a play button, over which a player
 * is added on demand. startPlayer builds the player through AutoReportPlayerHolder with
 * full-screen and voice controls, and registers a screen-off and unlock receiver. setVideo must
 * follow it: it loads a URL and restores any saved position. releasePlayer removes the player,
 * brings back the cover and remembers where an unfinished video stopped. Positions are kept per
 * video id in playPositions for the view's lifetime.
 */
package com.jd.lib.worthbuy.view.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.common.widget.video.DefaultFullVideoChanger;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.HashMap;

/**
 * 描述 article_detail 中插入的视频播放
 */
public class ArticleDetailInsertVideoView extends FrameLayout {
    private Context context;

    /**
     * The video box size is computed once in the constructor and used for both the cover and the
     * player.
     */
    int videoHeight;
    int videoWidth;

    private WifiStateReceiver receiver;
    /**
     * Tracks whether receiver is currently registered, so startPlayer and detach unregister it
     * only when it is.
     */
    private boolean receiverRegistered;
    private SimpleDraweeView imageView;
    private DefaultFullVideoChanger fullVideoChanger;

    /**
     * Last playback position for each video id, saved in releasePlayer and applied in setVideo.
     */
    HashMap<String, Long> playPositions;
    private String currentVideoId;
    private AutoReportPlayer player;
    ImageView playButton;

    View coverView;
    View.OnClickListener clickListener;

    public ArticleDetailInsertVideoView(Context context) {
        this(context, null);
    }

    public ArticleDetailInsertVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDetailInsertVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Width is the screen width minus 11dp on each side, and height is 9/16 of that. For
        // example, a width of 1058px gives a height of 595px after integer division.
        videoWidth = DPIUtil.getWidth() - DPIUtil.dip2px(11) * 2;
        videoHeight = videoWidth * 9 / 16;
        playPositions = new HashMap<>();
        //根布局
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        final int paddingLeftRight = DPIUtil.dip2px(11);
        final int paddingTopBottom = DPIUtil.getWidthByDesignValue720(15);
        setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        coverView = ImageUtil.inflate(context, R.layout.article_detail_insert_video_layout, null);
        coverView.setLayoutParams(new FrameLayout.LayoutParams(videoWidth, videoHeight));
        addView(coverView);
        imageView = (SimpleDraweeView) coverView.findViewById(R.id.video_img_view);
        playButton = (ImageView) coverView.findViewById(R.id.video_play_button);
        playButton.setOnClickListener(new InsertVideoPlayClickListener(this));
    }

    public final void loadCover(String coverUrl) {
        JDImageUtils.displayImage(coverUrl, imageView);
    }

    /**
     * Returns false without changes if a player already exists, and true after creating one. The
     * context must be an Activity because the full-screen changer is given it through a cast. A
     * receiver still registered from an earlier player is unregistered before the new one is
     * registered.
     */
    public final boolean startPlayer(boolean isVolumeOff) {
        if (player != null) {
            return false;
        }
        if (player == null) {
            player = com.jd.lib.worthbuy.video.AutoReportPlayerHolder.getInstance().createPlayer(getContext());
            player.setCouldAutoHide(true);
            player.showLoadingView();
            player.showControlView();
            player.showVoiceBtn();
            player.changeVoiceState(isVolumeOff);
            fullVideoChanger = new DefaultFullVideoChanger((Activity) context, player);
            player.setFullBtnOnClickListener(fullVideoChanger.getFullBtnOnClickListener());
            LayoutParams videoLayoutParams = new LayoutParams(videoWidth, videoHeight);
            addView(player, videoLayoutParams);
            //注册屏幕开关监听
            if (receiverRegistered) {
                context.unregisterReceiver(receiver);
            }
            receiver = new WifiStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
        return true;
    }

    /**
     * A position is saved only for a video that did not finish, so a finished video starts from
     * the beginning next time. The position is keyed by the id from the last setVideo. The
     * receiver stays registered here; only detaching unregisters it.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.pause();
            removeView(player);
            coverView.setVisibility(VISIBLE);
            playButton.setVisibility(VISIBLE);
            if (!player.isComplete()) {
                playPositions.put(currentVideoId, player.getCurrentPosition());
            }
        }
        player = null;
    }

    /**
     * Needs a player from startPlayer, because the state listener is set on player without a null
     * check. Passing the id of an earlier released video seeks to its saved position.
     */
    public final void setVideo(String videoUrl, String bgImg, String videoId, String bigImg) {
        if (player != null) {
            player.setBgImg(bgImg);
            player.setReportParams(videoId, "8", videoUrl, "WorthBuy_ExperienceDetail", null, bigImg, null, null);
            player.setVideoPath(videoUrl, "", "8");
            Long currentPosition = playPositions.get(videoId);
            if (currentPosition != null) {
                player.seekTo(currentPosition.intValue());
            }
        }
        currentVideoId = videoId;
        /*
         * 设置播放器状态变化监听或错误监听回调
         */
        player.setOnPlayerStateListener(new InsertVideoPlayerStateListener(this));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only a visible player reacts. GONE pauses it, and any other window visibility, including
        // INVISIBLE, starts it.
        if (player != null && player.getVisibility() == VISIBLE) {
            if (visibility == GONE) {
                player.pause();
            } else {
                player.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing first saves the playback position. The registered flag is cleared before the
        // receiver is unregistered.
        super.onDetachedFromWindow();
        releasePlayer();
        if (receiver != null && receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(receiver);
        }
    }

    public final void setPlayClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 屏幕关闭与解锁的广播监听
     */
    private final class WifiStateReceiver extends BroadcastReceiver {
        private String action = null;

        /**
         * Screen-off pauses and unlocking resumes the existing player; neither creates nor
         * releases one.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) { //屏幕关闭
                pause();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { //即从黑屏到屏幕打开
                resume();
            }
        }
    }

    public final void resume() {
        if (player != null) {
            player.start();
        }
    }

    public final void pause() {
        if (player != null) {
            player.pause();
        }
    }
}
