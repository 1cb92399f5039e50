/*
 * Drives an inline article video whose item view is itself the video view. bind loads only the
 * cover. play starts the video either from a tap or automatically, and records one exposure per
 * entity. release frees the player. InsertVideoClickListener calls play(true) on taps.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.model.entity.ArticleDetailInsertVideoEntity;
import com.jd.lib.worthbuy.video.AutoReportPlayerHolder;
import com.jd.lib.worthbuy.view.view.ArticleDetailInsertVideoView;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.jdsdk.utils.NetUtils;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {

    private ArticleDetailInsertVideoView videoView;
    /**
     * Package-private so the click listener can check it for null before calling play.
     */
    ArticleDetailInsertVideoEntity entity;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        // The item view must be an ArticleDetailInsertVideoView, or this cast throws.
        videoView = (ArticleDetailInsertVideoView) itemView;
        videoView.setPlayClickListener(new InsertVideoClickListener(this));
    }

    public final void bind(ArticleDetailInsertVideoEntity entity) {
        this.entity = entity;
        videoView.loadCover(entity.videoImg);
    }

    /**
     * Requires bind to have run, since entity fields are read without a null check.
     */
    public final void play(boolean click) {
        if (click) {
            videoView.startPlayer(false);
            videoView.setVideo(entity.videoUrl, entity.videoImg, entity.videoId, entity.articleID);
        } else {
            // Automatic start requires Wi-Fi and the Wi-Fi autoplay setting. It is skipped while
            // the shared AutoReportPlayerHolder player exists and is playing.
            if (NetUtils.isWifi() && JDSettingUtils.isWifiVideoAutoPlay()) {
                if (!AutoReportPlayerHolder.getInstance().hasPlayer()
                        || !AutoReportPlayerHolder.getInstance().getPlayer().isPlaying()) {
                    videoView.startPlayer(true);
                    videoView.setVideo(entity.videoUrl, entity.videoImg, entity.videoId, entity.articleID);
                }
            }
        }

        // This runs whether or not the video actually started. The value is "1@" for automatic and
        // "2@" for a tap, followed by maidianPosition; for example, a tap at position 3 gives
        // "2@3". isAdd lives on the entity, so rebinding the same entity records nothing more.
        if (!entity.isAdd) {
            ExposureManager.getInstance().addValue("key", (click ? "2@" : "1@") + entity.maidianPosition);
            entity.isAdd = true;
        }
    }

    public final void release() {
        videoView.releasePlayer();
    }
}
