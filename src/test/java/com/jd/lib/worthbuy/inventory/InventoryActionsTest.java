/*
 * Drives the two inventory detail screens through what a user does, under Robolectric, and checks
 * each result where it leaves the page: recorded JumpUtil, deep-link and ShareUtil calls, started
 * intents, the recorded request list and analytics events. Every test opens the page the way
 * WorthbuyNavigator.openInventoryDetail does from a host activity. Style 1 lands on
 * InventoryDetailActivity and style 2 on InventoryDetail2GActivity. Rows are found by their
 * visible text, so the assertions rest on the inventory fixture content. The tall default screen
 * keeps every row laid out, and the two scrolling tests switch to a phone-sized screen so
 * scrolling really moves the list.
 */
package com.jd.lib.worthbuy.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.InventoryDetail2GActivity;
import com.jd.lib.worthbuy.view.activity.InventoryDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity;
import com.jd.lib.worthbuy.view.view.RoundLikeIcon;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.jd.lib.worthbuy.Screens.lastEvent;
import static com.jd.lib.worthbuy.Screens.host;
import static com.jd.lib.worthbuy.Screens.idle;
import static com.jd.lib.worthbuy.Screens.row;
import static com.jd.lib.worthbuy.Screens.scroll;
import static com.jd.lib.worthbuy.Screens.startNext;
import static com.jd.lib.worthbuy.Screens.texts;
import static com.jd.lib.worthbuy.Screens.waitForTasks;
import static com.jd.lib.worthbuy.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the inventory details: open the author, a similar inventory, an author's
 * other inventory, a product, a tag or the album list, share, like, follow, go back to the top,
 * retry a failed load; leaving the page reports what was seen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class InventoryActionsTest {

    /**
     * The tests read recorded calls and requests by index from the start, such as get(0) and
     * get(1), so they depend on this reset to the inventory fixtures before each one.
     */
    @Before
    public void setUp() throws Exception {
        Screens.reset("inventory");
    }

    @Test
    public void opensAuthorSimilarInventoryProductTagAndSharesWithLottery() {
        InventoryDetailActivity page = openStyle1();
        View list = page.findViewById(R.id.recycler_view);

        // Tapping the author name does not start an intent. It goes through JumpUtil, whose
        // recorded call holds the route at index 1 and the extras Bundle at index 3.
        withText(list, "木子").performClick();
        Object[] author = JumpUtil.calls().get(0);
        assertEquals("faxian_author", author[1]);
        assertEquals("au9", ((Bundle) author[3]).getString("authorId"));

        // A similar inventory opens another InventoryDetailActivity carrying the tapped card's id.
        withText(list, "同类二").performClick();
        Intent similar = Screens.started(page, InventoryDetailActivity.class);
        assertEquals("n2", similar.getStringExtra("id"));

        // The author's other inventory opens the same activity with a different id than the
        // similar card, so each row is shown to be bound to its own data.
        withText(list, "厨房收纳").performClick();
        Intent recommended = Screens.started(page, InventoryDetailActivity.class);
        assertEquals("r9", recommended.getStringExtra("id"));

        // A product tap first sends unplGenerate. It is request 1 because request 0 is the page's
        // own detail load. The product then opens through DeeplinkProductDetailHelper with the sku
        // as a long id in the Bundle at index 2.
        withText(list, "桌面书架").performClick();
        HttpSetting unpl = HttpGroup.requests().get(1);
        assertEquals("unplGenerate", unpl.getFunctionId());
        assertEquals("6001", unpl.getJsonParams().optString("sku"));
        assertEquals("u2", unpl.getJsonParams().optString("unionId"));
        assertEquals("superioralbum", unpl.getJsonParams().optString("channel"));
        assertEquals(6001L, ((Bundle) DeeplinkProductDetailHelper.calls().get(0)[2]).getLong("id"));

        withText(list, "收纳").performClick();
        Intent tag = Screens.started(page, WorthbuyTagActivity.class);
        assertEquals("t9", tag.getStringExtra("tagId"));

        // Share goes through ShareUtil exactly once. Argument 0 picks the lottery share, and
        // argument 4 is the opened inventory id.
        page.findViewById(R.id.title_share).performClick();
        assertEquals(1, ShareUtil.calls().size());
        assertEquals("lottery", ShareUtil.calls().get(0)[0]);
        assertEquals("11", ShareUtil.calls().get(0)[3]);
        assertEquals("i200", ShareUtil.calls().get(0)[4]);
    }

    /**
     * This test uses a phone-sized screen so that scrolling hides the floating like icon and shows
     * snap-to-top. Without it, every row fits and nothing would move.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void likesFollowsGoesBackToTopAndReportsWhatWasSeenOnLeaving() throws Exception {
        BaseActivity host = host();
        new WorthbuyNavigator().openInventoryDetail(host, "i200", "s1", null, 1);
        // The page is started through a controller rather than startNext, so the test can pause it
        // at the end and trigger the exposure reports.
        ActivityController<InventoryDetailActivity> controller =
                Screens.start(Screens.started(host), InventoryDetailActivity.class);
        InventoryDetailActivity page = controller.get();
        // The floating like icon is found by type under the root and must be visible before any
        // scrolling.
        RoundLikeIcon likeIcon = Screens.child(page.findViewById(R.id.root), RoundLikeIcon.class);
        assertTrue(likeIcon.isShown());
        // After the click, idle lets storeContent complete. That request is number 1, after the
        // detail load, and the icon's text is then expected to show the new like count.
        likeIcon.performClick();
        idle();
        HttpSetting like = HttpGroup.requests().get(1);
        assertEquals("storeContent", like.getFunctionId());
        assertEquals("i200", like.getJsonParams().optString("contentId"));
        assertTrue(texts(likeIcon).contains("8人点赞"));

        RecyclerView list = page.findViewById(R.id.recycler_view);
        View snapToTop = page.findViewById(R.id.snap_to_top);
        // Scrolling far enough hides the like icon and shows the snap-to-top button.
        scroll(list, 6, 100);
        assertFalse("the icon leaves the author card free", likeIcon.isShown());
        assertTrue(snapToTop.isShown());
        // Follow sends discoveryFollow as request 2, with a one-element authorIDList holding the
        // page's author.
        page.findViewById(R.id.iv_zdm_albumpage_follow_icon).performClick();
        idle();
        HttpSetting follow = HttpGroup.requests().get(2);
        assertEquals("discoveryFollow", follow.getFunctionId());
        assertEquals("[\"au9\"]", follow.getJsonParams().optJSONArray("authorIDList").toString());
        // The test scrolls further before jumping back, so the return to position 0 is a real
        // move.
        scroll(list, 14, 100);

        // Snap-to-top brings the first visible position of the staggered grid's first span back to
        // 0, and the button hides again.
        snapToTop.performClick();
        idle();
        assertEquals(0, ((StaggeredGridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPositions(null)[0]);
        assertFalse(snapToTop.isShown());

        // Pausing triggers the exposure reports, and waitForTasks lets pending tasks finish before
        // lastEvent reads field 5 of each event. The product event joins the four skus with
        // underscores.
        controller.pause();
        waitForTasks();
        assertEquals("n2@m1", lastEvent("SuperiorAlbum_ListDetailRecommendExpo")[5]);
        assertEquals("6001_6002_6003_6004", lastEvent("SuperiorAlbum_ListDetailRecommendProductExpo")[5]);
    }

    @Test
    public void moreOpensTheAlbumListOutsideTheChannel() {
        BaseActivity host = host();
        new WorthbuyNavigator().openInventoryDetail(host, "i200", "s1", null, 1);
        // a host link from outside the channel shows the bottom bar with "more"
        InventoryDetailActivity page = Screens.start(Screens.started(host).putExtra("isInsideChannel", false),
                InventoryDetailActivity.class).get();

        // The "more" entry sits in the bottom bar's go-home layout. It opens WorthbuyListActivity
        // on the album channel tag.
        page.findViewById(R.id.bottom_more_view).findViewById(R.id.go_home_layout).performClick();
        Intent more = Screens.started(page, WorthbuyListActivity.class);
        assertEquals("album", more.getStringExtra("channelTag"));
    }

    @Test
    public void failedLoadRetriesFromTheFooter() {
        // Serving inventory/none makes the first load come back without the inventory.
        // Screens.retry is then given the normal fixture and taps the footer, and the list only
        // holds the title if the page really reloaded.
        Screens.serve("inventory/none");
        InventoryDetailActivity page = openStyle1();
        Screens.retry(page, "inventory");
        assertTrue(texts(page.findViewById(R.id.recycler_view)).contains("书桌收纳清单"));
    }

    @Test
    public void the2GPageOpensProductSimilarAndOtherInventoriesAndTag() {
        BaseActivity host = host();
        new WorthbuyNavigator().openInventoryDetail(host, "g300", "s1", null, 2);
        InventoryDetail2GActivity page = startNext(host, InventoryDetail2GActivity.class);
        ViewGroup list = page.findViewById(R.id.recycler_view);

        // On the 2G page the product opens from its image container fl_img, found in the row
        // holding the product name. Request 1 is unplGenerate with that product's sku and unionId.
        row(list, "营养土").findViewById(R.id.fl_img).performClick();
        HttpSetting unpl = HttpGroup.requests().get(1);
        assertEquals("7002", unpl.getJsonParams().optString("sku"));
        assertEquals("u3", unpl.getJsonParams().optString("unionId"));
        assertEquals(7002L, ((Bundle) DeeplinkProductDetailHelper.calls().get(0)[2]).getLong("id"));

        withText(list, "同款乙").performClick();
        Intent similar = Screens.started(page, InventoryDetail2GActivity.class);
        assertEquals("m2", similar.getStringExtra("id"));

        withText(list, "多肉入门").performClick();
        // The other-inventory and tag taps are checked only by the extra on the next started
        // intent. The component class is not checked.
        assertEquals("r7", shadowOf(page).getNextStartedActivity().getStringExtra("id"));

        withText(list, "园艺").performClick();
        assertEquals("t7", shadowOf(page).getNextStartedActivity().getStringExtra("tagId"));

        page.findViewById(R.id.title_share).performClick();
        // The 2G share passes the opened 2G inventory id as argument 4.
        assertEquals("g300", ShareUtil.calls().get(0)[4]);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void the2GPageLikesAndGoesBackToTop() {
        BaseActivity host = host();
        new WorthbuyNavigator().openInventoryDetail(host, "g300", "s1", null, 2);
        InventoryDetail2GActivity page = startNext(host, InventoryDetail2GActivity.class);
        RoundLikeIcon likeIcon = Screens.child(page.findViewById(R.id.root), RoundLikeIcon.class);
        likeIcon.performClick();
        idle();
        assertEquals("g300", HttpGroup.requests().get(1).getJsonParams().optString("contentId"));
        assertTrue(texts(likeIcon).contains("5人点赞"));

        RecyclerView list = page.findViewById(R.id.recycler_view);
        // After the scroll, the 2G page shows its end author card with the collection count, and
        // the like icon hides so that card stays uncovered.
        scroll(list, 4, 100);
        assertTrue(texts(list).contains("4 篇合集"));
        assertFalse("the icon leaves the end author card free", likeIcon.isShown());
        View snapToTop = page.findViewById(R.id.snap_to_top);
        assertTrue(snapToTop.isShown());
        snapToTop.performClick();
        idle();
        assertEquals(0, ((StaggeredGridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPositions(null)[0]);
        assertFalse(snapToTop.isShown());
    }

    /**
     * Opens the style-1 page for inventory i200 with no top sku. It is the common start for tests
     * that need nothing more.
     */
    private static InventoryDetailActivity openStyle1() {
        BaseActivity host = host();
        new WorthbuyNavigator().openInventoryDetail(host, "i200", "s1", null, 1);
        return startNext(host, InventoryDetailActivity.class);
    }
}
