/*
 * Click handler for a banner row that passes the banner bound to its holder to a listener supplied
 * by the caller, always with position 0.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class BannerItemClickListener implements View.OnClickListener {
    final BannerViewHolder.BannerClickListener listener;
    final BannerViewHolder holder;

    BannerItemClickListener(BannerViewHolder viewHolder, BannerViewHolder.BannerClickListener onClickListener) {
        holder = viewHolder;
        listener = onClickListener;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            // holder.banner is read at click time, so the listener gets whatever bind last stored,
            // which is null if bind never accepted a banner.
            listener.onItemClick(holder.banner, 0);
        }
    }
}
