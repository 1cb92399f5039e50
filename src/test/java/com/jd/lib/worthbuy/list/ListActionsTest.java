/*
 * Drives the list screen under Robolectric and checks what each user action produces. For each
 * action it checks which activity is started and with which extras, which jump, share or bridge
 * call is recorded, which request goes out with which JSON parameters, and which analytics events
 * fire. Every test starts from the "actions" scenario via ListScreen.reset, and some reset again
 * to another scenario before opening the activity. The dislike panel and the title-bar menu are
 * reached by reflection on private fields so their content views can be clicked and inspected.
 * Clicks whose effects are posted are followed by Screens.idle() or a timed idle of the main
 * looper before state is read.
 */
package com.jd.lib.worthbuy.list;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.airbnb.lottie.LottieAnimationView;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity;
import com.jd.lib.worthbuy.view.view.AlbumDragImageView;
import com.jd.lib.worthbuy.view.view.FloatingImageView;
import com.jd.lib.worthbuy.view.view.WorthbuyFloatView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomIjkPlayer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.view.activity.ArticleDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListFragment;
import com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity;
import com.jd.lib.worthbuy.view.view.TouchViewPager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user does on the list screen and what it reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListActionsTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards; only
     * albumCartoonPlaysFromItsZip uses it, to hold a rewritten header response.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each begins from the "actions" scenario; tests that need other
        // data call reset again before ListScreen.open.
        ListScreen.reset("actions");
    }

    /** The tab's dislike panel (the fragment keeps it in a field). */
    private static PopupWindow feedback(WorthbuyListFragment tab) throws Exception {
        // getDeclaredField looks only at WorthbuyListFragment itself, so the field must be
        // declared on that class and not on a superclass, or the test fails with
        // NoSuchFieldException.
        java.lang.reflect.Field field = WorthbuyListFragment.class.getDeclaredField("feedBackView");
        field.setAccessible(true);
        return (PopupWindow) field.get(tab);
    }

    @Test
    public void cardTapsOpenTheScreenEachCardNames() throws Exception {
        // Cards 0 to 6 of the first tab each route differently: some start an activity for a
        // result, some start a plain activity, and the last two move the pager instead of leaving
        // the screen.
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        WorthbuyListFragment tab = ListScreen.tab(activity, 0);
        ShadowActivity shadow = shadowOf(activity);

        ListScreen.card(tab, 0).performClick();
        // getNextStartedActivityForResult takes the next queued for-result start, so reading right
        // after each click ties each intent to the card just tapped.
        ShadowActivity.IntentForResult goods = shadow.getNextStartedActivityForResult();
        assertEquals(WorthbuyDetailActivity.class.getName(), goods.intent.getComponent().getClassName());
        // The request code and extras are fixed values from the "actions" scenario data, so a
        // change to how the detail screen is launched or to that data changes them.
        assertEquals(9, goods.requestCode);
        assertEquals("p1", goods.intent.getStringExtra("id"));
        assertEquals("sv1", goods.intent.getStringExtra("srv"));
        assertEquals("Picks", goods.intent.getStringExtra("tabName"));
        assertEquals("11", goods.intent.getStringExtra("tabId"));
        assertEquals(1, goods.intent.getIntExtra("goodPriceFlag", 0));

        ListScreen.card(tab, 1).performClick();
        Intent newGoods = shadow.getNextStartedActivityForResult().intent;
        assertEquals(WorthbuyNewProductDetailActivity.class.getName(), newGoods.getComponent().getClassName());
        assertEquals(96, newGoods.getIntExtra("subPosition", 0));

        ListScreen.card(tab, 2).performClick();
        // Album and inventory cards are read from the plain start queue, not the for-result one,
        // and only a substring of the target class name is matched.
        Intent album = shadow.getNextStartedActivity();
        assertTrue(album.getComponent().getClassName().contains("AlbumDetail"));
        assertEquals("a1", album.getStringExtra("id"));
        assertEquals(4, album.getIntExtra("moduleId", 0));

        ListScreen.card(tab, 3).performClick();
        Intent inventory = shadow.getNextStartedActivity();
        assertTrue(inventory.getComponent().getClassName().contains("InventoryDetail"));
        assertEquals("i1", inventory.getStringExtra("id"));

        ListScreen.card(tab, 4).performClick();
        Intent article = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("t1", article.getStringExtra("id"));

        ListScreen.card(tab, 5).performClick();
        // Card 5 starts nothing and moves the pager instead; idling lets the posted page change
        // run before getCurrentItem is read.
        Screens.idle();
        assertEquals(1, ((TouchViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        ListScreen.card(tab, 6).performClick();
        Screens.idle();
        assertEquals(2, ((TouchViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // Card 6 moves to page 2, and the list request for that move carries the card's tabId,
        // sids and subPosition, read from the request Screens.lastRequest returns for
        // discZdmGoodsList.
        HttpSetting lists = Screens.lastRequest("discZdmGoodsList");
        assertEquals("13", lists.getJsonParams().getString("tabId"));
        assertEquals("s9", lists.getJsonParams().getString("sids"));
        assertEquals(3, lists.getJsonParams().getInt("subPosition"));
    }

    @Test
    public void albumCarouselJumpsAndVideoFeedCardOpensVideoBuy() throws Exception {
        // Switches to the album-actions scenario; the entity check below pins its first tab to a
        // column banner, an article card and an album card, in that order.
        ListScreen.reset("album-actions");
        WorthbuyListActivity activity = ListScreen.open("album", null).get();
        WorthbuyListFragment tab = ListScreen.tab(activity, 0);
        assertEquals(Arrays.asList("AlbumColumnBannerEntity", "ArticleCardEntity", "AlbumCardEntity"), ListScreen.entities(tab));

        ViewPager carousel = Screens.find(ListScreen.card(tab, 0), ViewPager.class);
        // Clicks the middle child of the carousel ViewPager; JumpUtil.calls() holds one argument
        // array per jump, and the cast shows index 2 holds the JumpEntity.
        carousel.getChildAt(carousel.getChildCount() / 2).performClick();
        JumpEntity column = (JumpEntity) JumpUtil.calls().get(0)[2];
        assertEquals("column", column.des);
        assertEquals(1, Screens.events("SuperiorAlbumList_CarouselBanner").size());

        ListScreen.card(tab, 1).performClick();
        // The article card jumps by name rather than starting an activity: the second recorded
        // call has "videoBuy" at index 1 and a Bundle carrying the video id at index 3.
        Object[] videoBuy = JumpUtil.calls().get(1);
        assertEquals("videoBuy", videoBuy[1]);
        assertEquals("v1", ((Bundle) videoBuy[3]).getString("id"));

        ListScreen.card(tab, 2).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertTrue(album.getComponent().getClassName().contains("AlbumDetail"));
        assertEquals("a7", album.getStringExtra("id"));
    }

    @Test
    public void dislikeSendsTheChosenReasonsAndRemovesTheCard() throws Exception {
        // Every dislike test in this file logs in before opening the screen.
        LoginUserBase.login();
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        WorthbuyListFragment tab = ListScreen.tab(activity, 0);

        // Card 3 is the inventory card with id i1; its feedback icon opens the tab's dislike
        // panel, which is read after 200 ms of looper time.
        ListScreen.card(tab, 3).findViewById(R.id.feedback_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow popup = feedback(tab);
        assertTrue(popup.isShowing());
        ViewGroup tags = (ViewGroup) popup.getContentView().findViewById(R.id.tag_group);
        // The reason tags appear in the order of the card's data; tapping index 1 selects the
        // second reason, whose id r2 the request must carry.
        assertEquals(Arrays.asList("不想要", "看过了"), Screens.texts(tags));
        tags.getChildAt(1).performClick();
        popup.getContentView().findViewById(R.id.zdm_feedback_data_submit).performClick();
        Screens.idle();

        HttpSetting feedback = Screens.lastRequest("discZdmExecFeedBack");
        assertEquals("i1", feedback.getJsonParams().getString("id"));
        // Only the tapped tag is sent, so the reason array holds one id. The card's entity then
        // leaves the adapter, and the event value joins the item id, the reason id and the reason
        // text, as in i1_r2@看过了.
        assertEquals("[\"r2\"]", feedback.getJsonParams().getJSONArray("reason").toString());
        assertFalse(ListScreen.entities(tab).contains("InventoryCardEntity"));
        assertEquals("i1_r2@看过了", Screens.events("WorthBuyList_DislikeReason").get(0)[3]);
    }

    @Test
    public void dislikeOnAnInventoryCardWithoutReasonsOffersThePlainSubmit() throws Exception {
        LoginUserBase.login();
        WorthbuyListFragment tab = ListScreen.tab(ListScreen.open("worthbuy", null).get(), 0);
        ListScreen.card(tab, 3).findViewById(R.id.feedback_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow popup = feedback(tab);
        popup.dismiss();

        // page 2 comes without reasons
        ListScreen.list(tab).scrollBy(0, 10000);
        // Idling lets the page-2 response bind before card 3 is tapped again.
        Screens.idle();
        ListScreen.card(tab, 3).findViewById(R.id.feedback_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // With no reasons, the reason area is GONE and only the empty-submit button is VISIBLE.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.ll_zdm_feedback_view).getVisibility());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.zdm_feedback_empty_submit).getVisibility());
    }

    @Test
    public void longPressOnGoodsOffersDislike() throws Exception {
        LoginUserBase.login();
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        WorthbuyListFragment tab = ListScreen.tab(activity, 0);

        // A long press on the goods card at index 0 opens the same panel, and the empty submit
        // sends the product's id, sku and subPosition without choosing any reason.
        ListScreen.card(tab, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow popup = feedback(tab);
        popup.getContentView().findViewById(R.id.zdm_feedback_empty_submit).performClick();
        Screens.idle();

        HttpSetting feedback = Screens.lastRequest("discZdmExecFeedBack");
        assertEquals("p1", feedback.getJsonParams().getString("id"));
        assertEquals("700011", feedback.getJsonParams().getString("sku"));
        assertEquals(8, feedback.getJsonParams().getInt("subPosition"));
        // After the dislike the list still has six entities with a ProductEntity first, so this
        // check reads the list as it stands after the response, not as it was before.
        assertEquals("ProductEntity", ListScreen.entities(tab).get(0));
        assertEquals(6, ListScreen.entities(tab).size());
    }

    @Test
    public void submittingTheDislikePanelClosesIt() throws Exception {
        LoginUserBase.login();
        WorthbuyListFragment tab = ListScreen.tab(ListScreen.open("worthbuy", null).get(), 0);
        ListScreen.card(tab, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow popup = feedback(tab);
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.zdm_feedback_empty_submit).performClick();
        Screens.idle();

        assertFalse(popup.isShowing());
        assertEquals(6, ListScreen.entities(tab).size());
    }

    @Test
    public void titleBarGoesBackSharesOpensLinksAndLikes() throws Exception {
        // The title_share view keeps its menu in the private extendPopup field; the rows are
        // picked by their text, and share is tapped again before the second row is used.
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        View share = activity.findViewById(R.id.title_share);

        share.performClick();
        PopupWindow menu = field(share, "extendPopup");
        assertTrue(menu.isShowing());
        ViewGroup rows = (ViewGroup) menu.getContentView();
        assertEquals(Arrays.asList("分享", "秘籍"), Screens.texts(rows));
        Screens.row(rows, "分享").performClick();
        assertEquals(1, ShareUtil.calls().size());
        // ShareUtil records each call as an array whose index 2 is the ShareInfo; CommonBridge
        // receives the secret page URL at index 2.
        assertEquals("https://m.test.example/list/share", ((ShareInfo) ShareUtil.calls().get(0)[2]).getUrl());
        share.performClick();
        Screens.row(rows, "秘籍").performClick();
        assertEquals("https://m.test.example/list/secret", CommonBridge.calls().get(0)[2]);

        // After the tap and an idle the user is logged in and WorthbuyLikeActivity has been
        // started.
        activity.findViewById(R.id.likeOrFollow).performClick();
        Screens.idle();
        assertTrue(LoginUserBase.hasLogin());
        Screens.started(activity, WorthbuyLikeActivity.class);

        // The back button ends by finishing the activity.
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumMenuLikeOpensOnlyTheLikePage() throws Exception {
        // In the album scenario the menu offers 我的喜欢 and 定制内容: the first starts the like page
        // without any bridge call, the second passes the custom URL through CommonBridge.
        ListScreen.reset("album");
        WorthbuyListActivity activity = ListScreen.open("album", null).get();
        View share = activity.findViewById(R.id.title_share);
        share.performClick();
        ViewGroup rows = (ViewGroup) ((PopupWindow) field(share, "extendPopup")).getContentView();

        Screens.row(rows, "我的喜欢").performClick();
        Screens.idle();
        Screens.started(activity, WorthbuyLikeActivity.class);
        assertTrue(CommonBridge.calls().isEmpty());
        share.performClick();
        Screens.row(rows, "定制内容").performClick();
        assertEquals("https://m.test.example/album/custom", CommonBridge.calls().get(0)[2]);
    }

    @Test
    public void singleLikeItemOpensOnlyTheLikePage() throws Exception {
        // With the album-single header, tapping title_share starts the like page directly and
        // CommonBridge records nothing.
        ListScreen.reset("album-single");
        WorthbuyListActivity activity = ListScreen.open("album", null).get();

        activity.findViewById(R.id.title_share).performClick();
        Screens.idle();

        Screens.started(activity, WorthbuyLikeActivity.class);
        assertTrue(CommonBridge.calls().isEmpty());
    }

    @Test
    public void headerWithANullSecretAndNoShareUrlKeepsItsTabAndShareDoesNothing() throws Exception {
        // The album-single header opened on the worthbuy channel gives one tab, and a share tap
        // starts no activity and makes no bridge call.
        ListScreen.reset("album-single");
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());

        activity.findViewById(R.id.title_share).performClick();
        Screens.idle();

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(CommonBridge.calls().isEmpty());
    }

    @Test
    public void journalCardNamingAWebTabMovesToThatTab() throws Exception {
        // In the album scenario the card at index 2 of the first tab names a web tab, so tapping
        // it moves the pager to page 1 rather than starting a screen.
        ListScreen.reset("album");
        WorthbuyListActivity activity = ListScreen.open("album", null).get();

        ListScreen.card(ListScreen.tab(activity, 0), 2).performClick();
        Screens.idle();

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void titleSearchEntranceJumps() throws Exception {
        // In the search scenario likeOrFollow acts as a search entrance: it jumps with des
        // "search" and logs one WorthBuyList_Search event.
        ListScreen.reset("search");
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();

        activity.findViewById(R.id.likeOrFollow).performClick();

        assertEquals("search", ((JumpEntity) JumpUtil.calls().get(0)[2]).des);
        assertEquals(1, Screens.events("WorthBuyList_Search").size());
    }

    @Test
    public void floatEntriesJumpToTheirTargets() throws Exception {
        // Taps the first tab's float entry, then resets to album-actions and taps the album drag
        // image. JumpUtil.calls() is read from index 0 both times, so the recorded calls start
        // over after the reset.
        WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
        View entry = Screens.find(ListScreen.tab(activity, 0).getView(), WorthbuyFloatView.class);
        assertEquals(View.VISIBLE, entry.getVisibility());
        Screens.tap(entry);
        assertEquals("m", ((JumpEntity) JumpUtil.calls().get(0)[2]).des);

        ListScreen.reset("album-actions");
        WorthbuyListActivity album = ListScreen.open("album", null).get();
        View flip = Screens.find(album.findViewById(R.id.root), AlbumDragImageView.class);
        Screens.tap(flip);
        assertEquals("flip", ((JumpEntity) JumpUtil.calls().get(0)[2]).des);
        assertEquals(1, Screens.events("SuperiorAlbumList_Flip").size());
    }

    @Test
    public void floatingButtonRefreshesTheList() throws Exception {
        // Configures the WorthbuyConfig singleton before opening so the tab builds a
        // FloatingImageView; the style is set back to 0 in finally so later tests don't inherit
        // it.
        WorthbuyConfig.getInstance().pageType = "worthbuy";
        WorthbuyConfig.getInstance().setFloatButtonStyle(1);
        try {
            WorthbuyListActivity activity = ListScreen.open("worthbuy", null).get();
            FloatingImageView button = Screens.find(ListScreen.tab(activity, 0).getView(), FloatingImageView.class);
            // Clearing the requests after opening leaves only the refresh's requests to count: one
            // list request, for page 1.
            HttpGroup.requests().clear();

            button.getChildAt(0).performClick();
            Screens.idle();

            assertEquals(Arrays.asList("1"), Screens.pages("discZdmGoodsList"));
        } finally {
            WorthbuyConfig.getInstance().setFloatButtonStyle(0);
        }
    }

    @Test
    public void albumCartoonPlaysFromItsZip() throws Exception {
        // Copies the album-actions header into a temporary server folder and adds a lottieCartoon
        // object with the local zip's file URI. The object goes just before every "tabList" key.
        // The worthbuy.server system property points at that folder before the activity opens.
        File server = temp.newFolder("server");
        File zip = new File("src/test/resources/server/list/cartoon.zip").getAbsoluteFile();
        String head = new String(Files.readAllBytes(new File("src/test/resources/server/list/album-actions/discZdmGoodsListHead.json").toPath()),
                StandardCharsets.UTF_8).replace("\"tabList\"", "\"lottieCartoon\": {\"zipUrl\": \"" + zip.toURI() + "\"}, \"tabList\"");
        Files.write(new File(server, "discZdmGoodsListHead.json").toPath(), head.getBytes(StandardCharsets.UTF_8));
        System.setProperty("worthbuy.server", server.getPath());

        WorthbuyListActivity activity = ListScreen.open("album", null).get();

        LottieAnimationView cartoon = Screens.find(activity.findViewById(R.id.root), LottieAnimationView.class);
        // Polls at most 40 times at 50 ms, about two seconds, because the composition arrives only
        // after real time passes; each round also idles the looper so that result can be applied.
        for (int i = 0; i < 40 && cartoon.getComposition() == null; i++) {
            Thread.sleep(50);
            Screens.idle();
        }
        // the zip's animation was set and played to its end, which hides the cartoon view again
        assertEquals(60f, cartoon.getComposition().getEndFrame(), 0.1f);
        assertEquals(View.GONE, cartoon.getVisibility());
        // The drag image is still visible once the cartoon view is hidden.
        assertEquals(View.VISIBLE, Screens.find(activity.findViewById(R.id.root), AlbumDragImageView.class).getVisibility());
    }

    @Test
    public void albumVideoCardsAutoplayOnWifi() throws Exception {
        ListScreen.reset("album-actions");
        // Registers a connected Wi-Fi network as active before the activity opens, so the list
        // sees Wi-Fi from the start; one second of looper time then lets a video card start
        // playing.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WorthbuyListActivity activity = ListScreen.open("album", null).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        CustomIjkPlayer player = Screens.find(ListScreen.list(ListScreen.tab(activity, 0)), CustomIjkPlayer.class);
        assertTrue(player.isPlaying());
    }

    @Test
    public void feedCardVideoPlaysTheCardsUrl() throws Exception {
        ListScreen.reset("album-actions");
        // Uses album-actions data on the worthbuy channel; card 1 is the video card whose play
        // button is tapped.
        View card = ListScreen.card(ListScreen.tab(ListScreen.open("worthbuy", null).get(), 0), 1);

        card.findViewById(R.id.iv_play).performClick();

        // Reads the player's private url field to check that the card's own video URL was handed
        // over.
        assertEquals("https://video.test.example/v5.mp4", field(Screens.find(card, CustomIjkPlayer.class), "url"));
    }

    @Test
    public void pageViewsAndExposuresReachAnalytics() throws Exception {
        ListScreen.reset("album-actions");
        // Opening logs a SuperiorAlbum_list page view at once. The 50 px scroll, then pause and
        // stop, lead to the list exposure and scroll-depth events, which are read after idling and
        // waiting for background tasks.
        ActivityController<WorthbuyListActivity> controller = ListScreen.open("album", null);
        assertEquals("-100_0", Screens.events("SuperiorAlbum_list").get(0)[2]);
        ListScreen.list(ListScreen.tab(controller.get(), 0)).scrollBy(0, 50);

        controller.pause().stop();
        Screens.idle();
        Screens.waitForTasks();

        assertEquals("Sets#1#2#a7$album$-100$0", Screens.events("SuperiorAlbumList_ListExpo").get(0)[5]);
        assertEquals("Sets@2", Screens.events("SuperiorAlbumList_ScrollDepth").get(0)[5]);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
