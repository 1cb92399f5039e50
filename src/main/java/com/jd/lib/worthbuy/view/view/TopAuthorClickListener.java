/*
 * Routes each tap to the static ArticleDetailTopAuthorLayout.handleClick along with the layout and
 * the tapped view, so the layout's own click handling decides the outcome.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * A tap on the author header: handled by the layout like any click on it.
 */
final class TopAuthorClickListener implements View.OnClickListener {
    final ArticleDetailTopAuthorLayout layout;

    TopAuthorClickListener(ArticleDetailTopAuthorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        ArticleDetailTopAuthorLayout.handleClick(this.layout, view);
    }
}
