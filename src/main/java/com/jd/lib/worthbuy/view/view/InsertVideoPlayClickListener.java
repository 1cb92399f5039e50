/*
 * Handles the play button on the cover of an inserted article video.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * The play button on the cover of an inserted article video: hides itself and lets the play
 * listener start the video.
 */
final class InsertVideoPlayClickListener implements View.OnClickListener {
    final ArticleDetailInsertVideoView view;

    InsertVideoPlayClickListener(ArticleDetailInsertVideoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The button is hidden even when no play listener is set.
        this.view.playButton.setVisibility(View.GONE);
        if (this.view.clickListener != null) {
            this.view.clickListener.onClick(v);
        }
    }
}
