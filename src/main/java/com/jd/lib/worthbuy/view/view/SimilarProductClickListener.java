/*
 * Sends a click to the CustomSimilarProductView's item listener with the view's current entity. It
 * does nothing when no listener is set.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class SimilarProductClickListener implements View.OnClickListener {

    final CustomSimilarProductView view;

    SimilarProductClickListener(CustomSimilarProductView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.listener != null) {
            view.listener.onItemClicked(view.entity);
        }
    }


}
