/*
 * Forwards a tap on the card to the holder's listener, together with the product bound last. The
 * listener is read when the tap happens, so it can be set after construction; with none set, the
 * tap does nothing.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class ExposureKeysClickListener implements View.OnClickListener {

    final ExposureKeys holder;

    ExposureKeysClickListener(ExposureKeys holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemClick(v, holder.product);
        }
    }
}
