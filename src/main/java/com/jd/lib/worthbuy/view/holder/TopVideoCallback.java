/*
 * Video callback attached by ArticleTopVideoViewHolder; both methods have empty bodies, so the
 * holder reacts to neither playback changes nor resets.
 */
package com.jd.lib.worthbuy.view.holder;

import com.jd.lib.worthbuy.view.view.WorthBuyDetailVideoView;

final class TopVideoCallback implements WorthBuyDetailVideoView.VideoCallback {

    final ArticleTopVideoViewHolder holder;

    TopVideoCallback(ArticleTopVideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPlaybackChanged(boolean playing, int resId) {
    }

    @Override
    public void onVideoReset() {
    }
}
