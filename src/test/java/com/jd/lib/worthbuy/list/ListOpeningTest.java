/*
 * Opens the list screen under Robolectric on different header and list scenarios and checks how it
 * starts: the header request and its channel, the tab strip, the starting page, and the first list
 * request with its parameters. When the header fails or lists no tabs, the tests check the
 * built-in single tab used instead. Other tests cover paging through the footer, pull to refresh,
 * the second floor, a cached first page after a failed load, tab switching and the album pull-up
 * to the next tab. Each test starts from the "worthbuy" scenario; some reset to another one, or
 * change the served data with ListScreen.serve while the screen stays open.
 */
package com.jd.lib.worthbuy.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.view.activity.AlbumFragment;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListFragment;
import com.jd.lib.worthbuy.view.view.TouchViewPager;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.common.XView.XView;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The list screen opens, shows its tabs and their lists, pages, refreshes and recovers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class ListOpeningTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each begins on the "worthbuy" scenario.
        ListScreen.reset("worthbuy");
    }

    private static TouchViewPager pager(WorthbuyListActivity activity) {
        return (TouchViewPager) activity.findViewById(R.id.view_pager);
    }

    private static WorthbuyFooterView footer(WorthbuyListFragment fragment) {
        // Only children attached to the RecyclerView are searched, so callers scroll to the end
        // first; if none is a WorthbuyFooterView the test fails with an AssertionError.
        RecyclerView list = ListScreen.list(fragment);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof WorthbuyFooterView) {
                return (WorthbuyFooterView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no footer shown");
    }

    @Test
    public void worthbuyHeaderGivesLogoShareAndTabs() throws Exception {
        Bundle extras = new Bundle();
        // tabId 12 belongs to the second of the three tabs, so the pager starts on page 1 rather
        // than 0.
        extras.putString("tabId", "12");
        WorthbuyListActivity activity = ListScreen.open("worthbuy", extras).get();

        // The first recorded request is the header request, and it carries the channel name passed
        // to open.
        HttpSetting head = HttpGroup.requests().get(0);
        assertEquals("discZdmGoodsListHead", head.getFunctionId());
        assertEquals("worthbuy", head.getJsonParams().getString("channel"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_title_icon).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_share).getVisibility());
        View strip = activity.findViewById(R.id.tab);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(Arrays.asList("Picks", "Albums", "Lists"), Screens.texts(strip));
        assertEquals(1, pager(activity).getCurrentItem());
    }

    @Test
    public void headerTitleImageStaysOnTheTitle() throws Exception {
        SimpleDraweeView logo = (SimpleDraweeView) ListScreen.open("worthbuy", null).get().findViewById(R.id.title_title_icon);
        // The logo URL is only found in the string form of the Drawee controller, so the check is
        // a substring match.
        assertTrue(String.valueOf(logo.getController()).contains("https://img.test.example/list/logo.png"));

        ListScreen.reset("album");
        logo = (SimpleDraweeView) ListScreen.open("album", null).get().findViewById(R.id.title_title_icon);
        assertTrue(String.valueOf(logo.getController()).contains("https://img.test.example/album/logo.png"));
    }

    @Test
    public void failedHeaderGivesBuiltInOneTabConfig() throws Exception {
        // The "none" scenario makes the header fail: the strip is hidden, one built-in tab titled
        // 精选 is used, and its list request, the second one recorded, asks for type goods and tab
        // 1.
        ListScreen.reset("none");
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();

        assertEquals(View.GONE, activity.findViewById(R.id.tab).getVisibility());
        assertEquals(1, pager(activity).getAdapter().getCount());
        assertEquals("精选", pager(activity).getAdapter().getPageTitle(0));
        HttpSetting list = HttpGroup.requests().get(1);
        assertEquals("goods", list.getJsonParams().getString("type"));
        assertEquals("1", list.getJsonParams().getString("tabId"));
    }

    @Test
    public void headerWithoutTabsGivesBuiltInOneTabConfig() throws Exception {
        // A header without tabs also falls back to the single 精选 tab, and the unusual_layout error
        // view stays hidden.
        ListScreen.reset("notabs");
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();

        assertEquals(View.GONE, activity.findViewById(R.id.unusual_layout).getVisibility());
        assertEquals(1, pager(activity).getAdapter().getCount());
        assertEquals("精选", pager(activity).getAdapter().getPageTitle(0));
    }

    @Test
    public void albumChannelShowsActivityTabAsWebPage() throws Exception {
        // The album channel's second tab is a web page: after moving there, the AlbumFragment view
        // shows the tab's URL.
        ListScreen.reset("album");
        WorthbuyListActivity activity = ListScreen.open("album", null).get();

        assertEquals("album", HttpGroup.requests().get(0).getJsonParams().getString("channel"));
        assertEquals(Arrays.asList("Sets", "Fair", "Rooms"), Screens.texts(activity.findViewById(R.id.tab)));
        pager(activity).setCurrentItem(1);
        Screens.idle();
        AlbumFragment fair = Screens.fragment(activity, AlbumFragment.class);
        assertTrue(Screens.texts(fair.getView()).contains("https://m.test.example/album/fair"));
    }

    @Test
    public void failedAlbumHeaderGivesTheAlbumDefaultTab() throws Exception {
        // On the album channel a failed header falls back to one tab whose list request uses type
        // album and tabId 28.
        ListScreen.reset("none");
        WorthbuyListActivity activity = ListScreen.open("album", null).get();

        assertEquals(1, pager(activity).getAdapter().getCount());
        HttpSetting list = HttpGroup.requests().get(1);
        assertEquals("album", list.getJsonParams().getString("type"));
        assertEquals("28", list.getJsonParams().getString("tabId"));
    }

    @Test
    public void tabListShowsEachCardInItsHolderWithHeaders() throws Exception {
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        WorthbuyListFragment tab = ListScreen.tab(activity, 0);

        // The second request is the first tab's list request: page 1, pageSize 15 and subPosition
        // -1 for the worthbuy channel.
        JSONObject params = HttpGroup.requests().get(1).getJsonParams();
        assertEquals("discZdmGoodsList", HttpGroup.requests().get(1).getFunctionId());
        assertEquals("goods", params.getString("type"));
        assertEquals("11", params.getString("tabId"));
        assertEquals("worthbuy", params.getString("channel"));
        assertEquals(-1, params.getInt("subPosition"));
        assertEquals(15, params.getInt("pageSize"));
        assertEquals(1, params.getInt("page"));
        assertEquals(Arrays.asList("WorthbuyBannerEntity", "ProductEntity", "AlbumCardEntity", "InventoryCardEntity",
                "ArticleCardEntity"), ListScreen.entities(tab));
        RecyclerView list = ListScreen.list(tab);
        List<String> holders = new ArrayList<>();
        // Stops one short of getItemCount, leaving the last adapter position out; each other
        // position is created and bound outside the layout so its holder class can be named.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            holders.add(holder.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("WorthbuyGoodsViewHolder", "ProductViewHolder", "AlbumCardViewHolder",
                "InventoryCardHolder", "ProductViewHolder3"), holders);
        // the goods carousel crosses out the original price beside the current one
        List<String> goods = Screens.texts(ListScreen.card(tab, 0));
        assertTrue(goods.toString(), goods.containsAll(Arrays.asList("Steel pen", "12", "¥15")));
        // The first page also shows a toast; its text is read from the custom view's message
        // field.
        assertEquals("3 new picks for you",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void loadMoreAppendsPagesUntilTheEnd() throws Exception {
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        WorthbuyListFragment tab = ListScreen.tab(activity, 0);
        RecyclerView list = ListScreen.list(tab);

        // Each far scroll reaches the end and asks for the next page, so two of them request pages
        // 2 and 3 after page 1.
        list.scrollBy(0, 10000);
        Screens.idle();
        list.scrollBy(0, 10000);
        Screens.idle();

        assertEquals(Arrays.asList("1", "2", "3"), Screens.pages("discZdmGoodsList"));
        assertEquals("ProductEntity", ListScreen.entities(tab).get(5));
        assertEquals(6, ListScreen.entities(tab).size());
        WorthbuyFooterView footer = footer(tab);
        // After the last page the footer is in state 2 and shows the end-of-data text, and the
        // list holds six entities.
        assertEquals(2, footer.getState());
        assertTrue(Screens.texts(footer).contains(activity.getString(R.string.worthbuy_footer_enddata)));
    }

    @Test
    public void failedLoadMoreRetriesFromTheFooter() throws Exception {
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        WorthbuyListFragment tab = ListScreen.tab(activity, 0);
        RecyclerView list = ListScreen.list(tab);
        // Switches the served data to "none" after the first page, so the next load fails while
        // the screen stays open.
        ListScreen.serve("none");

        list.scrollBy(0, 10000);
        Screens.idle();
        WorthbuyFooterView footer = footer(tab);
        // The failed load leaves the footer in state 1 with the error text; serving "worthbuy"
        // again and tapping loading_layout requests page 2 a second time.
        assertEquals(1, footer.getState());
        assertTrue(Screens.texts(footer).contains(activity.getString(R.string.worthbuy_footer_err)));

        ListScreen.serve("worthbuy");
        footer.findViewById(R.id.loading_layout).performClick();
        Screens.idle();
        assertEquals(Arrays.asList("1", "2", "2"), Screens.pages("discZdmGoodsList"));
        assertEquals(6, ListScreen.entities(tab).size());
    }

    @Test
    public void pullToRefreshReloadsPageOne() throws Exception {
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        WorthbuyListFragment tab = ListScreen.tab(activity, 0);
        // Clears the recorded requests so only the refresh's list request is counted.
        HttpGroup.requests().clear();

        View pull = tab.getView().findViewById(R.id.pulltosecondfloor_recyclerview);
        // Drags down 490 px, from 500 px above the bottom of the pull view to 10 px above it,
        // which reloads page 1 and leaves the five first-page entities.
        Screens.drag(pull, 100, pull.getHeight() - 500, 100, pull.getHeight() - 10);

        assertEquals(Arrays.asList("1"), Screens.pages("discZdmGoodsList"));
        assertEquals(5, ListScreen.entities(tab).size());
    }

    @Test
    public void pullOnFirstWorthbuyTabOpensTheSecondFloor() throws Exception {
        // The "twofloor" scenario gives the first worthbuy tab a second-floor hint, shown as text
        // in the pull view.
        ListScreen.reset("twofloor");
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        View pull = ListScreen.tab(activity, 0).getView().findViewById(R.id.pulltosecondfloor_recyclerview);
        assertTrue(Screens.texts(pull).contains("下拉二楼有惊喜哦~"));

        // A longer drag of 690 px opens the second floor, an XView that shows its page URL.
        Screens.drag(pull, 100, pull.getHeight() - 700, 100, pull.getHeight() - 10);

        XView floor = Screens.find(activity.findViewById(android.R.id.content), XView.class);
        assertEquals(View.VISIBLE, floor.getVisibility());
        assertTrue(Screens.texts(floor).contains("https://m.test.example/list/floor2"));
    }

    @Test
    public void failedFirstPageShowsCachedPageElseErrorView() throws Exception {
        // The first open and destroy leaves a stored first page. With "headonly" data, the first
        // tab still shows its five entities, while the Albums tab, never loaded before, is empty
        // with its footer in state 4.
        ActivityController<WorthbuyListActivity> first = ListScreen.open("worthbuy", null);
        first.pause().stop().destroy();
        ListScreen.serve("headonly");

        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        assertEquals(5, ListScreen.entities(ListScreen.tab(activity, 0)).size());
        pager(activity).setCurrentItem(1);
        Screens.idle();
        WorthbuyListFragment albums = ListScreen.tab(activity, 1);
        assertEquals(0, ListScreen.entities(albums).size());
        WorthbuyFooterView footer = footer(albums);
        assertEquals(4, footer.getState());

        ListScreen.serve("worthbuy");
        // After serving "worthbuy" again, the tip button in the footer reloads the Albums tab's
        // list.
        footer.findViewById(com.weltetia.common.R.id.jd_tip_button).performClick();
        Screens.idle();
        assertEquals(5, ListScreen.entities(albums).size());
    }

    @Test
    public void tabsSwitchByTapAndSwipe() throws Exception {
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        // The tabs are the children of the strip's first child; tapping the third one selects page
        // 2, logs a tab change event and sends a list request of type inventory.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(0);

        strip.getChildAt(2).performClick();
        Screens.idle();
        assertEquals(2, pager(activity).getCurrentItem());
        assertEquals("Lists_3_13_0", Screens.events("WorthBuyList_TabChange").get(0)[3]);
        assertEquals("inventory", HttpGroup.requests().get(HttpGroup.requests().size() - 1).getJsonParams().getString("type"));

        // A horizontal drag from x 300 to x 20 on the pager ends on page 1.
        Screens.drag(pager(activity), 300, 400, 20, 400);
        assertEquals(1, pager(activity).getCurrentItem());
    }

    @Test
    public void albumPullUpAtListEndMovesToNextTab() throws Exception {
        ListScreen.reset("album");
        WorthbuyListActivity activity = ListScreen.open("album", null).get();
        // Two far scrolls bring the Sets tab to its last page, with the footer in state 2.
        WorthbuyListFragment sets = ListScreen.tab(activity, 0);
        RecyclerView list = ListScreen.list(sets);
        list.scrollBy(0, 10000);
        Screens.idle();
        list.scrollBy(0, 10000);
        assertEquals(2, footer(sets).getState());

        View pull = sets.getView().findViewById(R.id.pulltosecondfloor_recyclerview);
        // Drags up 490 px from near the bottom of the pull view; at the end of the list this moves
        // the pager to the next tab and logs one pull-up event.
        Screens.drag(pull, 100, pull.getHeight() - 10, 100, pull.getHeight() - 500);

        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(1, Screens.events("SuperiorAlbumList_PullUp").size());
    }
}
