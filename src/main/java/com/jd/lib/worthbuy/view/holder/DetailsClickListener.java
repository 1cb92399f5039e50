/*
 * Row click handler for DetailsProductViewHolder that stamps a fixed tracking name on the bound
 * product, then passes the row view and the product to the holder's click listener.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class DetailsClickListener implements View.OnClickListener {
    final DetailsProductViewHolder holder;
    final View itemView;

    DetailsClickListener(DetailsProductViewHolder viewHolder, View View) {
        holder = viewHolder;
        itemView = View;
    }

    @Override
    public final void onClick(View v) {
        //获取“聚合专辑详情”本地打点用
        if (holder.product != null) {
            holder.product.mMaidianName = "SuperiorAlbumDetailNew_GatherProduct";
        }
        // The product is null-checked but the listener is not, so setClickListener must be called
        // before the first click.
        holder.listener.onItemClick(itemView, holder.product);
    }
}
