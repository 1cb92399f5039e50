/*
 * Works the liked-content tab inside the like page: the first request, paging, opening a card and
 * pull-to-refresh. After each step it checks the request parameters and the adapter size.
 */
package com.jd.lib.worthbuy.like;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.view.activity.LikeListFragment;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The liked-content tab lists, pages on the last card's offset, refreshes and opens a card. */
@RunWith(RobolectricTestRunner.class)
public class LikedContentTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("like");
    }

    @Test
    public void likedCardsPageRefreshAndOpen() throws Exception {
        WorthbuyLikeActivity activity = LikeScreens.openLikePage("worthbuy");
        LikeListFragment tab = Screens.fragment(activity, LikeListFragment.class);
        RecyclerView list = Screens.find(tab.getView(), RecyclerView.class);
        AuthorCardAdapter adapter = (AuthorCardAdapter) list.getAdapter();

        // The first page asks with type 1, offset -1 and the channel that was passed to
        // openLikePage.
        JSONObject first = Screens.requests("jdDiscoveryUserZanList").get(0).getJsonParams();
        assertEquals("1 -1 worthbuy", first.getInt("type") + " " + first.getString("offset") + " " + first.getString("channel"));
        assertEquals(15, adapter.getEntities().size());
        assertEquals("Kept good 1", Screens.texts(list).get(0));
        // The tab shows only its list, under the page's own title bar.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.title).getVisibility());

        // Scrolling far past the end requests page 2, and exactly one more entity is appended to
        // the 15.
        list.scrollBy(0, 100000);
        Screens.idle();
        List<HttpSetting> pages = Screens.requests("jdDiscoveryUserZanList");
        assertEquals("2", pages.get(1).getJsonParams().getString("page"));
        assertEquals("15_515", pages.get(1).getJsonParams().getString("offset"));
        assertEquals(16, adapter.getEntities().size());

        // Opening a card starts WorthbuyDetailActivity with the card's id and srv and a from_page
        // of 2.
        list.scrollToPosition(0);
        Screens.idle();
        list.getChildAt(0).performClick();
        Intent detail = Screens.started(activity, WorthbuyDetailActivity.class);
        assertEquals("501 s1 2", detail.getStringExtra("id") + " " + detail.getStringExtra("srv") + " " + detail.getStringExtra("from_page"));

        // A downward drag on the pull-to-refresh view reloads page 1 with offset -1. The adapter
        // drops back to 15, so a refresh replaces the list instead of appending to it.
        View pull = tab.getView().findViewById(R.id.pulltorefresh_recyclerview);
        Screens.drag(pull, 100, 10, 100, 500);
        pages = Screens.requests("jdDiscoveryUserZanList");
        assertEquals("1", pages.get(2).getJsonParams().getString("page"));
        assertEquals("-1", pages.get(2).getJsonParams().getString("offset"));
        assertEquals(15, adapter.getEntities().size());
    }
}
