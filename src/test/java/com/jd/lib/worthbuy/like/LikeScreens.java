/*
 * Opens the like page the way its callers do. It calls openLikeAfterLogin from a host screen and
 * idles so the sign-in step completes. It then checks that the page was started for a result with
 * request code 9, and starts that exact intent as a WorthbuyLikeActivity, so the tests run on the
 * navigator's real extras.
 */
package com.jd.lib.worthbuy.like;

import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity;
import com.weltetia.common.BaseActivity;

import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opens the like page as its users do, on content from src/test/resources/server/like/. */
final class LikeScreens {

    private LikeScreens() {
    }

    /** WorthbuyNavigator.openLikeAfterLogin from a host screen: sign-in, then the like page for request 9. */
    static WorthbuyLikeActivity openLikePage(String channel) {
        BaseActivity host = Screens.host();
        new WorthbuyNavigator().openLikeAfterLogin(host, channel, "WorthbuyListPageRequestLogin");
        Screens.idle();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        return Screens.start(started.intent, WorthbuyLikeActivity.class).get();
    }
}
