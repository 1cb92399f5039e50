package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.CardEntity;

/**
 * The type Small card view holder.
 */
public final class SmallCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only the three views are looked up here; nothing in this holder writes to them, so their
     * contents are set from outside or left as inflated.
     */
    private SimpleDraweeView smallImage; // 小图
    private TextView title; // 标题
    private TextView desc;  // 副标题
    ProductViewHolder3.ActionListener listener;
    /**
     * Passed as-is to the listener on click; stays null until assigned, so a click before binding
     * reports a null entity.
     */
    CardEntity entity;

    /**
     * Instantiates a new Small card view holder.
     *
     * @param itemView the item view
     */
    public SmallCardViewHolder(View itemView) {
        super(itemView);

        smallImage = itemView.findViewById(R.id.small_img);
        title = itemView.findViewById(R.id.title);
        desc = itemView.findViewById(R.id.desc);

        // The listener reads holder.listener and holder.entity at click time, so later calls to
        // setListener take effect without re-registering.
        itemView.setOnClickListener(new SmallCardClickListener(this, itemView));
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public final void setListener(ProductViewHolder3.ActionListener listener) {
        // Passing null turns item clicks into no-ops, because the click listener checks for null
        // first.
        this.listener = listener;
    }
}
