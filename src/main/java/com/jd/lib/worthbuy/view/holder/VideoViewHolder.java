/*
 * Holds a video item whose root view must itself be an AlbumVideoWifiViewItem, since the
 * constructor casts it and throws otherwise. Clicks go through VideoClickListener, which passes
 * the public article field; nothing here assigns that field, so the caller must set it.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.view.view.AlbumVideoWifiViewItem;

/**
 * 视频子控件 viewholder
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public AlbumVideoWifiViewItem videoItem;
    public ArticleCardEntity article;

    public VideoViewHolder(View itemView, FeedCardViewHolder.ItemClickListener listener) {
        super(itemView);
        videoItem = (AlbumVideoWifiViewItem)itemView;
        itemView.setOnClickListener(new VideoClickListener(this, listener));
    }
}
