/*
 * Forwards a tap on one image of a mixed banner row, by its index, to the row's callback.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * A tap on one image of a mixed banner row: passed to the row's callback with the image's index.
 */
final class BannerMixTabItemClickListener implements View.OnClickListener {
    final BannerMixTabView view;
    final int index;

    BannerMixTabItemClickListener(BannerMixTabView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The callback and the banner entity are read at tap time, so a later setCallback takes
        // effect, and without a callback the tap is dropped.
        if (this.view.callback != null) {
            this.view.callback.onItemClick(this.view.bannerEntity, this.index);
        }
    }
}
