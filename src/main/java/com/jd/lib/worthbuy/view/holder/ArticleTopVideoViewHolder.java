/*
 * Binds the top of an article detail screen: a video area sized to 16:9 of the screen width, plus
 * the title, author image, author name and follow icon. bind starts playback only when the
 * entity's URL differs from the path the video view reports, so rebinding the same item does not
 * restart the video. A TopVideoCallback is attached once in the constructor.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.ArticleDetailTopVideoEntity;
import com.jd.lib.worthbuy.view.view.ArticleDetailTopVideoView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;

public final class ArticleTopVideoViewHolder extends RecyclerView.ViewHolder {

    private ArticleDetailTopVideoView videoView;
    private TextView videoTitle;
    private SimpleDraweeView authorImage;
    private TextView authorName;
    private SimpleDraweeView followIcon;

    public ArticleTopVideoViewHolder(View itemView) {
        super(itemView);
        videoView = itemView.findViewById(R.id.ArticleDetailTopVideoView);
        videoTitle = itemView.findViewById(R.id.video_title);
        authorImage = itemView.findViewById(R.id.author_img);
        authorName = itemView.findViewById(R.id.author_name);
        followIcon = itemView.findViewById(R.id.iv_follow_icon);
        videoView.setVideoCallback(new TopVideoCallback(this));
        int screenWidth = DPIUtil.getWidth();
        // Multiplying before dividing keeps the integer result close to the exact value. For
        // example, a width of 1080 gives 9720 / 16 = 607.
        videoView.getLayoutParams().height = (screenWidth * 9) / 16;
        // Changing the existing LayoutParams in place does not trigger a layout by itself, so one
        // is requested here.
        videoView.requestLayout();
    }

    public final void bind(ArticleDetailTopVideoEntity entity) {
        if (entity != null) {
            videoTitle.setText(entity.title);
            videoView.setBgImage(entity.videoImg);
            // A null URL leaves whatever the view is already playing untouched.
            if (entity.videoUrl != null) {
                String currentPlayUrl = videoView.getVideoPath();
                if (currentPlayUrl == null || !currentPlayUrl.equals(entity.videoUrl)) {
                    // Passes the current Wi-Fi state as read at bind time.
                    videoView.playVideo(entity.videoUrl, entity.videoId, NetUtils.isWifi(), entity.articleID);
                }
            }
            JDImageUtils.displayImage(entity.authorPic, authorImage);
            authorName.setText(entity.authorName);
            // Here the follow state is a boolean, unlike the int hasfollowed used in the list
            // rows.
            followIcon.setSelected(entity.hasFollowed);
            // This repeats the earlier check. After the first setVideo the URLs match, so this
            // runs only if getVideoPath does not reflect that call.
            if (entity.videoUrl != null) {
                String currentPlayUrl = videoView.getVideoPath();
                if (currentPlayUrl == null || !currentPlayUrl.equals(entity.videoUrl)) {
                    videoView.playVideo(entity.videoUrl, entity.videoId, NetUtils.isWifi(), entity.articleID);
                }
            }
        }
    }
}
