/*
 * Long-press handler that reports the row and its product only when the user is logged in, the
 * bound product enables callbacks and a listener is set.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

import com.weltetia.common.login.LoginUserBase;

final class ProductLongClickListener implements View.OnLongClickListener {
    final ProductViewHolder holder;

    ProductLongClickListener(ProductViewHolder product) {
        holder = product;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (LoginUserBase.hasLogin() && holder.callBackEnabled && null != holder.listener) {
            holder.listener.onItemLongClick(holder.itemView, holder.product);
        }
        // Returns true in every case, so the long press is consumed even when nothing is reported
        // and no click follows it.
        return true;
    }
}
