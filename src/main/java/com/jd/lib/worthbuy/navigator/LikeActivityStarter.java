/*
 * A Runnable that opens the like page for a channel tag. It uses startActivityForResult with
 * request code 9, so the caller can tell that page's result apart from others.
 */
package com.jd.lib.worthbuy.navigator;

import android.content.Intent;

import com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity;
import com.weltetia.common.BaseActivity;

final class LikeActivityStarter implements Runnable{
    final WorthbuyNavigator navigator;
    final BaseActivity activity;
    final String channelTag;
    final int requestCode = 9;

    LikeActivityStarter(WorthbuyNavigator navigator, BaseActivity activity, String channelTag) {
        this.navigator = navigator;
        this.activity = activity;
        this.channelTag = channelTag;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, WorthbuyLikeActivity.class);
        intent.putExtra("channelTag", channelTag);
        activity.startActivityForResult(intent, requestCode);
    }
}
