/*
 * Opens the author page directly with an authorId extra. It checks the two requests the page
 * makes, the header texts, paging on scroll, snap-to-top and the route each kind of content card
 * takes. setUp selects the like fixtures. The video test swaps in the articles fixture and sets
 * the shared WorthbuyConfig page type before the page starts.
 */
package com.jd.lib.worthbuy.like;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The author page shows the author's header above the author's content, paged. */
@RunWith(RobolectricTestRunner.class)
public class AuthorPageTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("like");
    }

    @Test
    public void headerAndContentPagesScrollAndOpen() throws Exception {
        // as the host opens it for the "faxian_author" route, with the authorId extra
        WorthbuyAuthorActivity activity = Screens.start(Screens.intent(WorthbuyAuthorActivity.class)
                .putExtra("authorId", "a2"), WorthbuyAuthorActivity.class).get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        AuthorCardAdapter adapter = (AuthorCardAdapter) list.getAdapter();

        // The header request and the content-list request both carry the authorId taken from the
        // intent.
        assertEquals("a2", Screens.requests("discZdmAuthorMsg").get(0).getJsonParams().getString("authorId"));
        assertEquals("a2", Screens.requests("discZdmAuthorContentList").get(0).getJsonParams().getString("authorId"));
        // The first four texts under the header's root view are the name, the recommend count, the
        // fan count and the intro, in that order.
        assertEquals(Arrays.asList("Jon Reyes", "16 篇推荐", "57 粉丝", "Cooks on cast iron."),
                Screens.texts(activity.findViewById(R.id.tv_zdm_authorpage_author_name).getRootView()).subList(0, 4));
        // The follow icon starts selected, which is the followed state for this fixture author.
        assertTrue(activity.findViewById(R.id.iv_zdm_authorpage_follow_icon).isSelected());
        assertEquals(15, adapter.getEntities().size());

        // Scrolling far past the end loads page 2. Its offset string is pinned, and exactly one
        // more entity is appended to the first 15.
        list.scrollBy(0, 100000);
        Screens.idle();
        List<HttpSetting> pages = Screens.requests("discZdmAuthorContentList");
        assertEquals("2 15_815", pages.get(1).getJsonParams().getString("page") + " " + pages.get(1).getJsonParams().getString("offset"));
        assertEquals(16, adapter.getEntities().size());
        View snapToTop = activity.findViewById(R.id.snap_to_top);
        assertEquals(View.VISIBLE, snapToTop.getVisibility());

        // Snap-to-top is visible after the deep scroll and goes back to GONE once the list is at
        // the top.
        snapToTop.performClick();
        Screens.idle();
        assertEquals(View.GONE, snapToTop.getVisibility());
        // The first card, now at the top, opens WorthbuyDetailActivity with its id and srv extras.
        list.getChildAt(0).performClick();
        Intent detail = Screens.started(activity, WorthbuyDetailActivity.class);
        assertEquals("801 r1", detail.getStringExtra("id") + " " + detail.getStringExtra("srv"));
    }

    @Test
    public void videoArticleOpensTheVideoPage() {
        Screens.serve("like/articles");
        WorthbuyConfig.getInstance().pageType = "album"; // as the album list leaves it
        WorthbuyAuthorActivity activity = Screens.start(Screens.intent(WorthbuyAuthorActivity.class)
                .putExtra("authorId", "a2"), WorthbuyAuthorActivity.class).get();
        // With page type album, this video article goes through JumpUtil's videoBuy route with the
        // article id in the Bundle. It does not open WorthbuyDetailActivity.
        Screens.withText(activity.findViewById(R.id.recycler_view), "Pan on the fire").performClick();
        assertEquals("videoBuy", JumpUtil.calls().get(0)[1]);
        assertEquals("901", ((Bundle) JumpUtil.calls().get(0)[3]).getString("id"));
    }
}
