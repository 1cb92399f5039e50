/*
 * Binds an ArticleCardEntity and a tab name to a product card: image, title, summary, an optional
 * author line and a like view, then logs one exposure record under that tab. Item clicks and both
 * like callbacks go to a single ActionListener set through setCallback; with none set they are
 * ignored. The like listener is installed once in the constructor and reads the article field when
 * it fires, so it reports the card from the latest bind.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.view.view.CommonLikeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

public final class ProductViewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public SimpleDraweeView picView;
    public TextView titleView;
    public TextView summaryView;
    public TextView authorView;
    private ArticleCardEntity article;
    /**
     * Assigned through setCallback after construction and may stay null.
     */
    private ActionListener callback;
    public CommonLikeView likeView;
    private BaseActivity activity;

    public final void setCallback(ActionListener actionListener) {
        this.callback = actionListener;
    }

    public ProductViewHolder3(BaseActivity activity, View rootView) {
        super(rootView);
        this.activity = activity;
        picView = (SimpleDraweeView) rootView.findViewById(R.id.iv_product);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        summaryView = (TextView) rootView.findViewById(R.id.tv_desc);
        authorView = (TextView) rootView.findViewById(R.id.tv_author);
        likeView = (CommonLikeView) rootView.findViewById(R.id.like_view);

        itemView.setOnClickListener(this);
        likeView.setListener(new LikeClickListener());
        itemView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.album_round_corners_bg));
    }

    public final void bind(ArticleCardEntity article, String tabName) {
        this.article = article;
        // The tab name is written into the entity itself, so article must be non-null; the
        // exposure call below uses it as its key.
        this.article.mTabName = tabName;

        JDImageUtils.displayImage(this.article.indexImage, picView, new JDDisplayImageOptions().setPlaceholder(19));
        titleView.setText(this.article.title);
        summaryView.setText(this.article.summary);
        // The author line is hidden for a null or empty name; otherwise the name is filled into
        // the author_name string resource.
        if (TextUtils.isEmpty(this.article.authorName)) {
            authorView.setVisibility(View.GONE);
        } else {
            authorView.setVisibility(View.VISIBLE);
            authorView.setText(String.format(itemView.getResources().getString(R.string.author_name), this.article.authorName));
        }

        // Precedence: the follow flag gives 2, otherwise showCollect gives 3, otherwise 1. The
        // fallback differs from the one FeedCardViewHolder uses.
        int showFlag = 1;
        if (WorthbuyConfig.getInstance().isFollowFlag()) {
            showFlag = 2;
        } else if (WorthbuyConfig.getInstance().showCollect) {
            showFlag = 3;
        }
        likeView.bindData(article, showFlag, article.subPosition);

        likeView.setVisibility(this.article.hideStore ? View.GONE : View.VISIBLE);

        // 曝光
        String record = article.id + "$" + article.modelType + "$" + article.getStandardBiInfo() + "$" + article.maidian_position;
        ExposureManager.getInstance().addValue(article.mTabName, record);
    }

    public interface ActionListener {
        /**
         * view is the clicked view, either the item view or the view passed by the like view.
         */
        void onViewClick(View view, CardEntity article);

        void onLikeClick(CardEntity article);
    }

    @Override
    public final void onClick(View view) {
        // The "item_view" tag lets onViewClick tell a whole-card click apart from a like-view
        // click; the tag is set even when no callback exists.
        if (view == itemView) {
            view.setTag("item_view");
        }
        if (callback != null) {
            callback.onViewClick(view, article);
        }
    }

    final class LikeClickListener implements CommonLikeView.LikeListener {
        @Override
        public final void onLikeClicked(View arg1) {
            if (callback != null) {
                callback.onViewClick(arg1, article);
            }
        }

        @Override
        public final void onLikeChanged() {
            if (callback != null) {
                callback.onLikeClick(article);
            }
        }
    }
}
