/*
 * A Robolectric test that the article's inline video is attached and starts playing once the list
 * scrolls it into view on a Wi-Fi connection. setUp resets the article fixtures, releases any
 * player left in the shared AutoReportPlayerHolder, and reports a connected Wi-Fi network. The
 * test scrolls the list, lets the main looper run, then checks where the holder's player sits.
 */
package com.jd.lib.worthbuy.article;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.video.AutoReportPlayerHolder;
import com.jd.lib.worthbuy.view.activity.ArticleDetailActivity;
import com.jd.lib.worthbuy.view.view.ArticleDetailInsertVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static com.jd.lib.worthbuy.Screens.reset;
import static com.jd.lib.worthbuy.article.ArticleScreens.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article's inline video starts by itself on Wi-Fi once the reader scrolls it into view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ArticleVideoTest {

    @Before
    public void setUp() throws Exception {
        reset("article");
        // The player holder is shared, so a player left from an earlier test would make hasPlayer
        // true before any scroll.
        AutoReportPlayerHolder.getInstance().releasePlayer();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set as the active network, since the video starts by itself
        // only on Wi-Fi.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void inlineVideoPlaysWhenScrolledIntoView() {
        ArticleDetailActivity page = open();
        // The page has loaded, but the video is still out of view on this 640dp screen, so no
        // player exists yet.
        assertFalse(AutoReportPlayerHolder.getInstance().hasPlayer());

        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.smoothScrollBy(0, 1000);
        // The smooth scroll and the start of playback run on the main looper, so it is advanced
        // two seconds before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View player = AutoReportPlayerHolder.getInstance().getPlayer();
        // The shared player is now inside the inline video view and playing.
        assertTrue(player.getParent() instanceof ArticleDetailInsertVideoView);
        assertTrue(AutoReportPlayerHolder.getInstance().getPlayer().isPlaying());
    }
}
