/*
 * Forwards a tap on the author header's follow button to the layout's static handler.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * A tap on the author header's follow button: the layout reports it and switches the follow state.
 */
final class FollowClickListener implements View.OnClickListener {
    final ArticleDetailTopAuthorLayout layout;

    FollowClickListener(ArticleDetailTopAuthorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The handler gets both the layout and the tapped view.
        ArticleDetailTopAuthorLayout.handleClick(this.layout, view);
    }
}
