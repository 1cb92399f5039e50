/*
 * Fills one feed card from an ArticleCardEntity: cover, title, description, a like/collect view,
 * and the video URL for the embedded player. bind picks the like-view style from WorthbuyConfig
 * flags and installs a fresh FeedLikeListener on every call. Clicks on the whole item go to the
 * ItemClickListener passed to the constructor, but only once bind has stored an entity.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.video.ListVideoView;
import com.jd.lib.worthbuy.view.view.CommonLikeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public final class FeedCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private FrameLayout flPlay;
    /**
     * 封面
     */
    private SimpleDraweeView picView;
    /**
     * 播放控件
     */
    private ListVideoView videoView;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 点赞收藏
     */
    private CommonLikeView likeView;
    private TextView descView;
    private ArticleCardEntity article;
    private ItemClickListener listener;


    public FeedCardViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        flPlay = (FrameLayout)itemView.findViewById(R.id.fl_play);
        picView = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
        videoView = (ListVideoView) itemView.findViewById(R.id.video_view);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        likeView = (CommonLikeView)itemView.findViewById(R.id.tv_video_like);
        descView = (TextView) itemView.findViewById(R.id.tv_text_desc);
        itemView.setOnClickListener(this);
    }

    public final void bind(ArticleCardEntity article) {
        this.article = article;
        // bind reads fields without a null check, so the entity must be non-null, and so must its
        // title.
        JDImageUtils.displayImage(article.indexImage, picView, new JDDisplayImageOptions().setPlaceholder(16));

        titleView.setText(article.title.trim().replaceAll("\\n",""));
        // Precedence: the follow flag wins with 2, otherwise showFollow gives 1, otherwise the
        // default is 3. For example, follow flag false and showFollow true gives 1.
        int style = 3;
        if (WorthbuyConfig.getInstance().isFollowFlag()) {
            style = 2;
        } else if (WorthbuyConfig.getInstance().showFollow) {
            style = 1;
        }
        likeView.bindData(article, style, article.subPosition);
        descView.setText(article.content);
        // The listener set on each bind replaces the previous one, and its callbacks do nothing.
        likeView.setListener(new FeedLikeListener(this));
        // The URL is assigned before the inline-play check, so the player holds the current card's
        // URL on both branches.
        videoView.videoUrl = article.videoUrl;
        // Only inline-play cards get a clickable player and a release() call on every bind; other
        // cards leave the player non-clickable.
        if (article.videoPlayInside) {
            videoView.setClickable(true);
            videoView.release();
        } else {
            videoView.setClickable(false);
        }
        likeView.setVisibility(article.hideStore ? View.GONE : View.VISIBLE);
    }

    /**
     * 点击事件回调接口
     */
    public interface ItemClickListener {
        /**
         * Receives the entity that was bound at the moment of the click.
         */
        void onItemClick(ArticleCardEntity card);
    }

    @Override
    public final void onClick(View v) {
        // Both checks are needed: the constructor may receive a null listener, and article stays
        // null until the first bind.
        if (listener != null && article != null) {
            listener.onItemClick(article);
        }
    }
}
