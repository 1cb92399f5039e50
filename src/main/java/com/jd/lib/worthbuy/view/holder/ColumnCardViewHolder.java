/*
 * Looks up the views of a column card row and wires two listeners to the shared entity and
 * listener fields: a ColumnCardClickListener on the whole item view and a ColumnLikeListener on
 * the like view. Both listeners read entity and listener when an event fires rather than when they
 * are created. Whatever setListener stores later is therefore what they call.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.view.view.CommonLikeView;

/**
 * The type Column card view holder.
 */
public final class ColumnCardViewHolder extends RecyclerView.ViewHolder {
    private TextView columnNameView;    // 栏目名称
    private SimpleDraweeView skuImage1; // 导购图1
    private SimpleDraweeView skuImage2; // 导购图2

    private SimpleDraweeView authorImage;   // 作者头像

    private TextView authorNameView;    // 作者名称

    private CommonLikeView likeView;
    /**
     * Left package-private so the click and like listeners in this package can read the current
     * card when an event fires.
     */
    CardEntity entity;
    /**
     * Both listeners check this on each event; while it is null, clicks and like changes produce
     * no callback.
     */
    ProductViewHolder3.ActionListener listener;

    /**
     * Instantiates a new Column card view holder.
     *
     * @param itemView the item view
     */
    public ColumnCardViewHolder(View itemView) {
        super(itemView);

        bigImage = itemView.findViewById(R.id.big_img);
        skuImage = itemView.findViewById(R.id.sku_img);
        skuImage1 = itemView.findViewById(R.id.sku_img_1);
        skuImage2 = itemView.findViewById(R.id.sku_img_2);
        titleView = itemView.findViewById(R.id.title);
        descView = itemView.findViewById(R.id.desc);
        skuNumView = itemView.findViewById(R.id.sku_num);

        authorImage = itemView.findViewById(R.id.author_img);
        authorNameView = itemView.findViewById(R.id.author_name);
        likeView = itemView.findViewById(R.id.common_like_view);
        columnNameView = itemView.findViewById(R.id.columnName);

        // The click listener also receives itemView, so it can tag that view before passing it on
        // as the clicked view.
        itemView.setOnClickListener(new ColumnCardClickListener(this, itemView));

        // Like state changes go through ColumnLikeListener, which reports the holder's current
        // entity to the listener.
        likeView.setListener(new ColumnLikeListener(this));
    }

    // 标题
    private TextView titleView;
    // 副标题
    private TextView descView;
    // SKU数量
    private TextView skuNumView;
    // 导购图
    private SimpleDraweeView skuImage;
    // 大图
    private SimpleDraweeView bigImage;

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public final void setListener(ProductViewHolder3.ActionListener listener) {
        // Safe to call at any time after construction, because the listeners look this field up on
        // every event instead of copying it.
        this.listener = listener;
    }

}
