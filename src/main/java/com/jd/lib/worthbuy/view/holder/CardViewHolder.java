/*
 * Recycler row for a card that connects a row click and a like view to a shared ActionListener.
 * The constructor attaches both handlers once. Each handler reads the listener and card fields
 * from this holder when an event fires, so setListener can be called after construction.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.view.view.CommonLikeView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so that CardClickListener and CardLikeListener can read it at event time.
     */
    ProductViewHolder3.ActionListener listener;
    /**
     * Read by both event handlers and by getMaidianPosition. No method in this class assigns it.
     */
    CardEntity card;
    private SimpleDraweeView image;
    private TextView titleView;
    private TextView descView;
    private SimpleDraweeView authorImage;
    private TextView authorNameView;
    private CommonLikeView likeView;

    public CardViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.big_img);
        titleView = itemView.findViewById(R.id.title);
        descView = itemView.findViewById(R.id.desc);
        authorImage = itemView.findViewById(R.id.author_img);
        authorNameView = itemView.findViewById(R.id.author_name);
        likeView = itemView.findViewById(R.id.common_like_view);
        itemView.setOnClickListener(new CardClickListener(this, itemView));
        likeView.setListener(new CardLikeListener(this));
    }

    public final void setListener(ProductViewHolder3.ActionListener listeners) {
        listener = listeners;
    }

    public final int getMaidianPosition() {
        return card.maidian_position;
    }
}
