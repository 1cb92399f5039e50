/*
 * Forwards each click to the wrapped listener and ignores clicks when that listener is null, as
 * showPopup may pass.
 */
package com.jd.lib.worthbuy.common.util;

import android.view.View;

final class ClickListenerWrapper implements View.OnClickListener {
    final View.OnClickListener listener;

    ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
