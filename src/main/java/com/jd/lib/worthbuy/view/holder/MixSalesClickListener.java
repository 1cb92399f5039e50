/*
 * Forwards any click on a mix-sales row to its owning holder's openPromotion.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class MixSalesClickListener implements View.OnClickListener  {
    final MixSalesHolder owner;

    MixSalesClickListener(MixSalesHolder o) {
        owner = o;
    }

    @Override
    public final void onClick(View v) {
        owner.openPromotion();
    }
}
