/*
 * Finds the picture view once when the holder is made, so the adapter can reach it through the
 * public image field on every bind.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;

/**
 * One picture of the horizontal ad banner row (horizontal_card_item); HorizontalBannerAdapter
 * loads the picture and sets its click.
 */
public final class HorizontalBannerViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView image;

    public HorizontalBannerViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.horizontal_imageView);
    }
}
