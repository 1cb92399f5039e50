/*
 * Shows an article's cover image and title in a list row; the views are looked up once in the
 * constructor and refilled on each bind.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.ArticleImgTextEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public final class ArticleImgTextViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView image;
    private TextView title;

    public ArticleImgTextViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_img);
        title = itemView.findViewById(R.id.tv_title);
    }

    /**
     * There is no null check, so the entity must not be null. The cover uses placeholder 19, the
     * same one ArticleImgAuthorTextHolder uses for its cover.
     */
    public final void bind(ArticleImgTextEntity articleImgTextEntity) {
        JDImageUtils.displayImage(articleImgTextEntity.indexImage, image
                , new JDDisplayImageOptions().setPlaceholder(19));
        title.setText(articleImgTextEntity.title);
    }
}
