/*
 * Renders an album list item with a cover image, title, view count and a 16:9 video area. The
 * video auto-plays only on Wi-Fi, and only when the auto-play setting allows it. bind stores the
 * video URL and entity. play creates the player on first use and registers a screen-off and unlock
 * receiver. updatePlayer loads the URL if it changed, starts playback and hides the cover, and
 * pausePlayer pauses. Window visibility changes and the receiver drive pausing and playing.
 * Detaching releases the player and unregisters the receiver.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.video.AlbumVideoPlayer;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;

/**
 * 专辑 wifi状态下自动播放的视频view
 */
public class AlbumVideoWifiViewItem extends FrameLayout {
    private Context context;
    private RelativeLayout videoContainer;
    public SimpleDraweeView videoBgView;
    /**
     * Created in play and nulled on detach. When play creates it, the screen receiver is
     * registered alongside it.
     */
    private AlbumVideoPlayer player;
    private WifiStateReceiver receiver;
    public TextView title;
    public TextView subTitle;
    private String videoUrl;
    /**
     * Shared by the cover image and the video container, so both occupy the same 16:9 box.
     */
    private RelativeLayout.LayoutParams playerLayoutParams;

    private ArticleCardEntity entity;

    public AlbumVideoWifiViewItem(Context context) {
        this(context, null);
    }

    public AlbumVideoWifiViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(this.context, R.layout.album_wifi_video_view, this);
        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.subTitle);
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        videoBgView = (SimpleDraweeView) findViewById(R.id.video_bg_view);

        //布局
        playerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Width is the screen width minus two design-scaled 10-unit margins, and height is 9/16 of
        // that. For example, a width of 1040px gives a height of 585px with integer division.
        playerLayoutParams.width = DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(10) * 2;
        playerLayoutParams.height = playerLayoutParams.width * 9 / 16;
        playerLayoutParams.addRule(RelativeLayout.BELOW, R.id.subTitle);
        playerLayoutParams.topMargin = DPIUtil.dip2px(7.7f);
        playerLayoutParams.bottomMargin = DPIUtil.dip2px(9.6f);
        videoBgView.setLayoutParams(playerLayoutParams);
    }

    /**
     * The entity and its title must be non-null; the title is trimmed and stripped of newlines.
     * The view count goes through WorthBuyUtils.formatCount before a fixed suffix is appended, and
     * the subtitle is hidden unless pageView is positive. bind does not touch the player, so a new
     * URL takes effect only on the next updatePlayer.
     */
    public final void bind(ArticleCardEntity entity) {
        JDDisplayImageOptions options = new JDDisplayImageOptions().setPlaceholder(19);
        JDImageUtils.displayImage(entity.indexImage, videoBgView, options);
        title.setText(entity.title.trim().replaceAll("\\n", ""));
        String formatNum = WorthBuyUtils.formatCount(entity.pageView + "", 9999, 0);
        subTitle.setText(formatNum + "\u4eba\u770b\u8fc7");
        subTitle.setVisibility(entity.pageView > 0 ? VISIBLE : GONE);
        videoUrl = entity.videoUrl;
        this.entity = entity;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any non-visible state pauses. Becoming visible only calls play, which prepares the
        // player without starting playback; starting is left to updatePlayer.
        if (visibility != View.VISIBLE) {
            pausePlayer();
        } else {
            play();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The cover is shown again first. The player is removed from its parent before release and
        // then dropped, so the next play builds a new one.
        showCover();
        if (player != null) {
            //移除视频布局
            ViewParent parent = player.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(player);
            }
            player.releaseVideo();
        }
        player = null;
        //解除广播
        if (receiver != null) {
            // Matches the registration in play. The receiver is nulled so a later detach skips
            // unregistering it.
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        super.onDetachedFromWindow();
    }

    /**
     * Returns true whenever Wi-Fi is active and the auto-play setting allows it, whether or not a
     * player already existed; false means nothing was set up. The cover is shown here and stays
     * visible until updatePlayer hides it.
     */
    public final boolean play() {
        showCover();
        boolean isDone = false;
        //wifi情况下根据个性化设置决定是否自动播放
        if (NetUtils.isWifi() && JDSettingUtils.isWifiVideoAutoPlay()) {
            if (player == null) {
                videoContainer.setLayoutParams(playerLayoutParams);
                // The player is built on the application context, while the receiver is registered
                // on the view's context, the same context onDetachedFromWindow unregisters from.
                player = new AlbumVideoPlayer(context.getApplicationContext());
                videoContainer.addView(player, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                //添加关屏监听
                receiver = new WifiStateReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                context.registerReceiver(receiver, filter);
                isDone = true;
            } else {
                isDone = true;
            }
        }
        return isDone;
    }

    /**
     * Calls setVideoPath only when the player's current path is null or differs from videoUrl, so
     * resuming the same video does not reload it. Report params come from the bound entity.
     * Without a player it only hides the cover.
     */
    public final void updatePlayer() {
        if (player != null) {
            String videoPath = player.videoPath;
            boolean equals = false;
            if (videoPath != null) {
                equals = TextUtils.equals(videoPath, videoUrl);
            }
            if (!equals) {
                if (entity != null) {
                    player.setReportParams(entity.videoId, "9", entity.videoUrl, "SuperiorAlbum_list", entity.id);
                }
                player.setVideoPath(videoUrl);
            }
            player.startPlayback();
        }
        if (videoBgView != null && videoBgView.getVisibility() == VISIBLE) {
            videoBgView.setVisibility(GONE);
        }
    }

    public final void pausePlayer() {
        if (player != null) {
            player.pausePlayback();
        }
    }

    private void showCover() {
        if (videoBgView != null && videoBgView.getVisibility() != View.VISIBLE) {
            videoBgView.setVisibility(VISIBLE);
        }
    }

    /**
     * 屏幕关闭与解锁的广播监听
     */
    private final class WifiStateReceiver extends BroadcastReceiver {
        private String action = null;

        /**
         * Screen-off pauses. Unlocking calls updatePlayer, which starts playback of the current
         * URL again.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) { //屏幕关闭
                pausePlayer();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { //即从黑屏到屏幕打开
                updatePlayer();
            }
        }
    }
}
