/*
 * Adapter callback for the author page whose clearList removes every child view from the
 * activity's recyclerView.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;

final class AuthorAdapterListener implements AuthorCardAdapter.AdapterListener {
    final WorthbuyAuthorActivity activity;

    AuthorAdapterListener(WorthbuyAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void clearList() {
        activity.recyclerView.removeAllViews();
    }
}
