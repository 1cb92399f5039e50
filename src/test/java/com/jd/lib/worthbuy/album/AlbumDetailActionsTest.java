/*
 * Robolectric tests that open the album detail through WorthbuyNavigator on a host screen and then
 * click its controls. They check what each click leaves behind in the recording helpers: HttpGroup
 * requests, JumpUtil, ShareUtil and DeeplinkProductDetailHelper calls, JDMtaUtils events, started
 * intents and EventBus posts. The last argument of openAlbumDetail picks the page: 1 starts
 * AlbumDetailActivity and 2 starts AlbumDetail2GActivity. Screens.reset runs before each test so
 * that recorded calls start empty and requests are answered from the album fixtures. The tall
 * default screen lays out every list row, so withText can reach rows far down the list.
 */
package com.jd.lib.worthbuy.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.model.entity.FollowStateEvent;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.AlbumDetail2GActivity;
import com.jd.lib.worthbuy.view.activity.AlbumDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity;
import com.jd.lib.worthbuy.view.view.RoundLikeIcon;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static com.jd.lib.worthbuy.Screens.host;
import static com.jd.lib.worthbuy.Screens.idle;
import static com.jd.lib.worthbuy.Screens.startNext;
import static com.jd.lib.worthbuy.Screens.texts;
import static com.jd.lib.worthbuy.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the album details: like, follow, open the author, a similar album, a product,
 * a tag or the album list, share, go back to the top, retry a failed load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AlbumDetailActionsTest {

    @Before
    public void setUp() throws Exception {
        // Without this reset, indexes such as requests().get(1) would count calls from earlier
        // tests.
        Screens.reset("album");
    }

    @Test
    public void opensAuthorSimilarAlbumProductTagAndShares() {
        AlbumDetailActivity page = openStyle1();
        View list = page.findViewById(R.id.recycler_view);

        // Clicking the author's name jumps through JumpUtil. Element 1 of the recorded call is the
        // destination key and element 3 is the Bundle.
        withText(list, "山风").performClick();
        Object[] author = JumpUtil.calls().get(0);
        assertEquals("faxian_author", author[1]);
        assertEquals("au1", ((Bundle) author[3]).getString("authorId"));

        withText(list, "相似二").performClick();
        // Screens.started returns the intent the page started for the given class. The similar
        // album's id travels in the "id" extra.
        Intent similar = Screens.started(page, AlbumDetailActivity.class);
        assertEquals("s2", similar.getStringExtra("id"));

        withText(list, "徒步装备").performClick();
        Intent recommended = shadowOf(page).getNextStartedActivity();
        assertEquals("r1", recommended.getStringExtra("id"));
        // Reads the most recent tracking event. Element 1 is the event id, and element 3 joins
        // album a100, author au1 and clicked album r1, followed by 1.
        String[] recommendClick = JDMtaUtils.events().get(JDMtaUtils.events().size() - 1);
        assertEquals("SuperiorAlbumDetail_ExpertList", recommendClick[1]);
        assertEquals("a100_au1_r1_1", recommendClick[3]);

        // Two products share the same row layout, so the search starts from the row that holds
        // this product's name. Otherwise findViewById could return the other product's buy button.
        ViewGroup chair = (ViewGroup) withText(list, "折叠椅").getParent();
        chair.findViewById(R.id.tv_buy).performClick();
        // Request 0 is the detail load, so the buy click's request is at index 1. The sku, union
        // id and the "superioralbum" channel go into the request.
        HttpSetting unpl = HttpGroup.requests().get(1);
        assertEquals("unplGenerate", unpl.getFunctionId());
        assertEquals("5001", unpl.getJsonParams().optString("sku"));
        assertEquals("u1", unpl.getJsonParams().optString("unionId"));
        assertEquals("superioralbum", unpl.getJsonParams().optString("channel"));
        // After that request, the product page opens through DeeplinkProductDetailHelper with the
        // same sku as a long.
        assertEquals(5001L, ((Bundle) DeeplinkProductDetailHelper.calls().get(0)[2]).getLong("id"));

        withText(list, "户外").performClick();
        Intent tag = Screens.started(page, WorthbuyTagActivity.class);
        assertEquals("t1", tag.getStringExtra("tagId"));
        assertEquals("album", tag.getStringExtra("channelTag"));

        // A share sends one panel share whose URL carries album a100 and the s1 passed to
        // openAlbumDetail.
        page.findViewById(R.id.title_share).performClick();
        assertEquals(1, ShareUtil.calls().size());
        assertEquals("panel", ShareUtil.calls().get(0)[0]);
        assertEquals("https://share.example/a100?testid=s1&cate=1", ((ShareInfo) ShareUtil.calls().get(0)[2]).getUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h360dp")
    public void likesFollowsAndGoesBackToTop() {
        AlbumDetailActivity page = openStyle1();
        RoundLikeIcon likeIcon = Screens.child(page.findViewById(R.id.root), RoundLikeIcon.class);
        assertTrue(likeIcon.isShown());
        likeIcon.performClick();
        // The like answer arrives asynchronously and is applied only after the looper runs. The
        // count text is checked after this.
        idle();
        HttpSetting like = HttpGroup.requests().get(1);
        assertEquals("storeContent", like.getFunctionId());
        assertEquals("a100", like.getJsonParams().optString("contentId"));
        assertEquals(1, like.getJsonParams().optInt("operate"));
        assertTrue(texts(likeIcon).contains("13人点赞"));

        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Position 6 is far enough down on this short screen to show snap-to-top. Scrolling comes
        // before the follow click, so the button is still shown when it is clicked later.
        list.scrollToPosition(6);
        idle();
        View snapToTop = page.findViewById(R.id.snap_to_top);
        assertTrue(snapToTop.isShown());
        page.findViewById(R.id.iv_zdm_albumpage_follow_icon).performClick();
        idle();
        // Follow is the third request, after the load (0) and the like (1). Its author list holds
        // exactly one id.
        HttpSetting follow = HttpGroup.requests().get(2);
        assertEquals("discoveryFollow", follow.getFunctionId());
        assertEquals("[\"au1\"]", follow.getJsonParams().optJSONArray("authorIDList").toString());
        assertTrue(page.findViewById(R.id.iv_zdm_albumpage_follow_icon).isSelected());

        snapToTop.performClick();
        idle();
        // The first visible item is back at 0, and the button hides itself again at the top.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(snapToTop.isShown());
    }

    @Test
    public void bottomBarLikesAndMoreOpensTheAlbumListOutsideTheChannel() {
        BaseActivity host = host();
        // Style 2 opens the 2G page. Its like lives in the bottom bar instead of a floating icon.
        new WorthbuyNavigator().openAlbumDetail(host, "g200", "s2", "album", null, 2);
        // a host link from outside the channel shows the "more" entry
        AlbumDetail2GActivity page = Screens.start(Screens.started(host).putExtra("isInsideChannel", false),
                AlbumDetail2GActivity.class).get();

        page.findViewById(R.id.like_layout).performClick();
        idle();
        // On this content the same like control sends operate 0, not 1. The "more" view then shows
        // the count 29.
        HttpSetting unlike = HttpGroup.requests().get(1);
        assertEquals("g200", unlike.getJsonParams().optString("contentId"));
        assertEquals(0, unlike.getJsonParams().optInt("operate"));
        assertTrue(texts(page.findViewById(R.id.bottom_more_view)).contains("29人点赞"));

        ((ViewGroup) page.findViewById(R.id.more_view)).getChildAt(0).performClick();
        // The "more" entry is the first child of more_view. It opens the list page in the album
        // channel.
        Intent more = Screens.started(page, WorthbuyListActivity.class);
        assertEquals("album", more.getStringExtra("channelTag"));
    }

    /** Stands for a host page listening for the like notice. */
    public static class HostPage {
        final List<FollowStateEvent> events = new ArrayList<>();

        public void onEvent(FollowStateEvent event) {
            events.add(event);
        }
    }

    @Test
    public void leaving2GAlbumAfterUnlikeTellsTheHostOnlyThen() {
        HostPage listener = new HostPage();
        EventBus.getDefault().register(listener);
        BaseActivity host = host();
        new WorthbuyNavigator().openAlbumDetail(host, "g200", "s2", "album", null, 2);
        Screens.startNext(host, AlbumDetail2GActivity.class);
        // If the page closes without any change, it posts nothing, so the host still holds zero
        // events.
        Screens.destroyStarted();
        assertEquals(0, listener.events.size());

        new WorthbuyNavigator().openAlbumDetail(host, "g200", "s2", "album", null, 2);
        // This time the like is toggled before the page closes. Closing then posts exactly one
        // cancel notice for g200, and only on destroy.
        Screens.startNext(host, AlbumDetail2GActivity.class).findViewById(R.id.like_layout).performClick();
        idle();
        Screens.destroyStarted();
        assertEquals(1, listener.events.size());
        assertEquals("TYPE_ACTION_CANCEL_FOLLOW", listener.events.get(0).type);
        assertEquals("g200", listener.events.get(0).id);
    }

    @Test
    public void followOnA2GAlbumIsNotCarriedToAnotherAuthor() {
        BaseActivity host = host();
        new WorthbuyNavigator().openAlbumDetail(host, "g200", "s2", "album", null, 2);
        AlbumDetail2GActivity first = Screens.startNext(host, AlbumDetail2GActivity.class);
        first.findViewById(R.id.iv_zdm_albumpage_follow_icon).performClick();
        idle();
        // On the first album, after the follow click, the icon is not selected.
        assertFalse(first.findViewById(R.id.iv_zdm_albumpage_follow_icon).isSelected());

        // The next album is answered from album/otherauthor. Its own author data marks it
        // followed, so the earlier click must not carry over.
        Screens.serve("album/otherauthor");
        new WorthbuyNavigator().openAlbumDetail(host, "g300", "s3", "album", null, 2);
        AlbumDetail2GActivity second = Screens.startNext(host, AlbumDetail2GActivity.class);
        assertTrue(second.findViewById(R.id.iv_zdm_albumpage_follow_icon).isSelected());
        Screens.destroyStarted();
    }

    @Test
    public void failedLoadRetriesFromTheFooter() {
        // With the "none" content the first load fails. Screens.retry switches back to album and
        // retries, and the album title proves the list then loaded.
        Screens.serve("album/none");
        AlbumDetailActivity page = openStyle1();
        Screens.retry(page, "album");
        assertTrue(texts(page.findViewById(R.id.recycler_view)).contains("露营好物清单"));
    }

    /**
     * Opens album a100 with no top sku in style 1, and returns the page once it has started.
     */
    private static AlbumDetailActivity openStyle1() {
        BaseActivity host = host();
        new WorthbuyNavigator().openAlbumDetail(host, "a100", "s1", "album", null, 1);
        return startNext(host, AlbumDetailActivity.class);
    }
}
