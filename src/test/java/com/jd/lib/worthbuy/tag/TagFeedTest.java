/*
 * Opens the tag feed, either from a host through the navigator or directly from an outside intent.
 * The tests check its request, the mix of entity kinds, card clicks, sharing, paging to the end,
 * reload after sign-in, and the empty, failed and album variants. open() returns the
 * ActivityController rather than the activity, so the sign-in test can drive pause and resume
 * itself. Screens.entities gives the entity class names the list holds, which lets the tests check
 * the feed's makeup in order.
 */
package com.jd.lib.worthbuy.tag;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.view.MoreView;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tag feed opened from a detail page's tag label. */
@RunWith(RobolectricTestRunner.class)
public class TagFeedTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("tag");
    }

    private static ActivityController<WorthbuyTagActivity> open(String channel) throws Exception {
        BaseActivity host = Screens.host();
        // Tag 71 named Camping at sub position 3 in the given channel; the feed screen is then
        // started from the intent the host recorded.
        WorthbuyNavigator.openTagList(host, channel, "71", "Camping", 3);
        return Screens.start(Screens.started(host), WorthbuyTagActivity.class);
    }

    private static RecyclerView list(WorthbuyTagActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void tagFeedShowsBannerAndCardsPagesToTheEndAndOpensACard() throws Exception {
        WorthbuyTagActivity activity = open("worthbuy").get();

        JSONObject params = HttpGroup.requests().get(0).getJsonParams();
        assertEquals("discZdmTagAggList", HttpGroup.requests().get(0).getFunctionId());
        assertEquals("71", params.getString("tagId"));
        // subPosition goes out as the string "3" though it was passed as an int, and the page size
        // sent is 15.
        assertEquals("3", params.getString("subPosition"));
        assertEquals("15", params.getString("pageSize"));
        // The first row is the tag banner, followed by nine card entities of mixed kinds in the
        // served order.
        assertEquals(Arrays.asList("TagBannerEntity", "ProductEntity", "InventoryCardEntity", "AlbumCardEntity",
                "ArticleCardEntity", "AdverBannerCardEntity", "AlbumCardEntity", "NewProductEntity", "InventoryCardEntity"),
                Screens.entities(list(activity)));
        RecyclerView list = list(activity);
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("Camping", "Tent for two", "Tent list")));

        // Row 1 is the ProductEntity card. It opens the detail screen with its id and srv and logs
        // one item event.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = Screens.started(activity, WorthbuyDetailActivity.class);
        assertEquals("g1", detail.getStringExtra("id"));
        assertEquals("s1", detail.getStringExtra("srv"));
        assertEquals(1, Screens.events("WorthBuyTagsPage_Item").size());

        activity.findViewById(R.id.title_share).performClick();
        // Element 2 of the recorded share call is a ShareInfo whose URL is built from tag id 71.
        assertEquals("https://share.example/tag/71", ((ShareInfo) ShareUtil.calls().get(0)[2]).getUrl());
        assertEquals(1, Screens.events("WorthBuyTagsPage_Share").size());

        // Paging reaches page 3 and stops. Eleven entities remain at positions 0 to 10, so the
        // footer sits at position 11 in state 2.
        Screens.scroll(list, 6, 3000);
        assertEquals(Arrays.asList("1", "2", "3"), Screens.pages("discZdmTagAggList"));
        assertEquals(11, Screens.entities(list(activity)).size());
        assertEquals(2, ((WorthbuyFooterView) list.findViewHolderForAdapterPosition(11).itemView).getState());
        // Once scrolled, the title bar shows the tag name.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_title_text).getVisibility());
        assertTrue(Screens.texts(activity.findViewById(R.id.title)).contains("Camping"));
    }

    @Test
    public void signingInReloadsTheFeedFromPageOne() throws Exception {
        ActivityController<WorthbuyTagActivity> controller = open("worthbuy");

        // Signing in and then cycling pause and resume makes the screen ask for page 1 again and
        // rebuild the same nine entities instead of appending to them.
        LoginUserBase.login();
        controller.pause().resume();
        Screens.idle();

        assertEquals(Arrays.asList("1", "1"), Screens.pages("discZdmTagAggList"));
        assertEquals(9, Screens.entities(list(controller.get())).size());
    }

    @Test
    public void emptyAndFailedFeedsShowTheirFooters() throws Exception {
        Screens.reset("tag/empty");
        WorthbuyTagActivity empty = open("worthbuy").get();
        // With no entities the footer is the only row, at position 0. It is in state 3 with the
        // no-data text here and state 4 with the retry text below.
        WorthbuyFooterView footer = (WorthbuyFooterView) list(empty).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(3, footer.getState());
        assertTrue(Screens.texts(footer).contains(empty.getString(R.string.channel_footer_nodata)));

        Screens.reset("tag/none");
        WorthbuyTagActivity failed = open("worthbuy").get();
        footer = (WorthbuyFooterView) list(failed).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(4, footer.getState());
        assertTrue(Screens.texts(footer).contains(failed.getString(R.string.loading_error_again)));
    }

    @Test
    public void albumTagOpenedFromOutsideKeepsItsChannelAndOffersMoreAlbums() throws Exception {
        Screens.reset("tag/album");
        // Built directly as an outside entry, with isInsideChannel as the string "false".
        // channelTag album changes the click event and brings a more view after the last page.
        Intent intent = Screens.intent(WorthbuyTagActivity.class)
                .putExtra("tagId", "72").putExtra("channelTag", "album").putExtra("isInsideChannel", "false");
        WorthbuyTagActivity activity = Screens.start(intent, WorthbuyTagActivity.class).get();
        RecyclerView list = list(activity);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, Screens.events("SuperiorAlbumlabel_List").size());
        Screens.scroll(list, 4, 3000);
        // Row 9 holds the more view, and its first child opens the list screen with channelTag
        // album.
        MoreView more = (MoreView) list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.more_view);
        assertEquals(View.VISIBLE, more.getVisibility());
        Screens.started(activity);
        more.getChildAt(0).performClick();
        Intent albums = Screens.started(activity, WorthbuyListActivity.class);
        assertEquals("album", albums.getStringExtra("channelTag"));
    }
}
