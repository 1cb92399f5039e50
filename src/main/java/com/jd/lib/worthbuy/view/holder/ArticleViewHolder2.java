/*
 * Shows one article card: cover image, single-line title, a view-count subtitle and, when video
 * info is present, a duration label. The constructor looks up the views once and routes clicks on
 * the whole item through ArticleClickListener to the shared ItemClickListener. bind stores the
 * entity that the listener later passes on, so it must run before a click can deliver a non-null
 * card.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 视频 viewholder
 */
public final class ArticleViewHolder2 extends RecyclerView.ViewHolder {

    public TextView duration;
    public TextView playTimes;
    public SimpleDraweeView videoBg;
    public TextView title;
    public TextView subTitle;
    public RelativeLayout videoContainer;
    /**
     * Package-private so ArticleClickListener can read it at click time; it is null until bind, or
     * after bind(null).
     */
    ArticleCardEntity article;
    public RelativeLayout rootView;

    public ArticleViewHolder2(View itemView, FeedCardViewHolder.ItemClickListener listener) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.title);
        subTitle = (TextView) itemView.findViewById(R.id.subTitle);
        duration = (TextView) itemView.findViewById(R.id.duration);
        playTimes = (TextView) itemView.findViewById(R.id.play_times);
        videoBg = (SimpleDraweeView) itemView.findViewById(R.id.video_bg);
        videoContainer = (RelativeLayout) itemView.findViewById(R.id.video_img_container);
        rootView = (RelativeLayout)itemView.findViewById(R.id.root_view_re);

        itemView.setOnClickListener(new ArticleClickListener(this, listener));
    }

    public final void bind(ArticleCardEntity article) {
        this.article = article;
        if (this.article != null) {
            JDImageUtils.displayImage(article.indexImage, videoBg, new JDDisplayImageOptions().setPlaceholder(19));

            // Trimming and then removing newline characters puts the title on one line; title must
            // be non-null or trim throws.
            title.setText(article.title.trim().replaceAll("\\n",""));
            // The subtitle text is always set from the formatted count, but the next line hides it
            // when pageView is zero or negative.
            subTitle.setText(WorthBuyUtils.formatCount(article.pageView + "", 9999, 0) + "人看过");
            subTitle.setVisibility(article.pageView <= 0 ? View.GONE : View.VISIBLE);

            // Without videoInfo, duration keeps the text and visibility from whatever the recycled
            // holder showed before.
            if (article.videoInfo != null) {
                duration.setText(article.videoInfo.vd);
                duration.setVisibility(TextUtils.isEmpty(article.videoInfo.vd) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
