/*
 * Keeps the pager position given at bind time. On click it maps that position to a data index with
 * getRealPosition and passes the index and its dataList entry to the owner's listener, or does
 * nothing if no listener is set.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.banneradapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final RoundCornerBannerAdapter owner;
    final int position;

    ItemClickListener(RoundCornerBannerAdapter owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        if (owner.onItemClickListener != null) {
            int realPosition = owner.getRealPosition(this.position);
            owner.onItemClickListener.onItemClick(realPosition, owner.dataList.get(realPosition));
        }

    }
}
