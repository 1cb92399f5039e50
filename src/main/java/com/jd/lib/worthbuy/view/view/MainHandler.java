/*
 * Handler tied to an AlbumExclusiveMadeView so that work can be posted to the given looper.
 */
package com.jd.lib.worthbuy.view.view;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of an exclusive-made floor; the floor posts its page setup through it.
 */
final class MainHandler extends Handler {
    final AlbumExclusiveMadeView view;

    MainHandler(AlbumExclusiveMadeView view, Looper looper) {
        // The looper comes from the caller, so messages run on that looper's thread.
        super(looper);
        this.view = view;
    }
}
