/*
 * Opens the new product detail page for id 701 the way WorthbuyNavigator.openNewProductDetail
 * does. It checks the request, the media pager, the description tabs, the buy entries, the similar
 * item, the tag, the more entry and the share. The private open adds an isInsideChannel flag to
 * the intent the navigator started and returns the loaded page. productOpened reads the goods id
 * from the logged product-detail calls by index. The page has two pagers whose ids differ only in
 * case: viewpager holds the media pages and viewPager the description tabs.
 */
package com.jd.lib.worthbuy.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity;
import com.jd.lib.worthbuy.view.view.WorthBuyDetailVideoView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.jd.lib.worthbuy.Screens.host;
import static com.jd.lib.worthbuy.Screens.idle;
import static com.jd.lib.worthbuy.Screens.texts;
import static com.jd.lib.worthbuy.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The new product detail page, opened as WorthbuyNavigator.openNewProductDetail opens it, on the
 * content of src/test/resources/server/detail (a folding bike with a video, two pictures, two
 * description tabs, one similar item and one tag).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class WorthbuyNewProductDetailTest {

    @Before
    public void setUp() {
        Screens.reset("detail");
        // WorthbuyConfig is a singleton, so the comment flag is set again before every test.
        WorthbuyConfig.getInstance().showComment = false;
        AdvertUtils.initData("", "");
    }

    @After
    public void tearDown() {
        // destroyed pages let go of the bus, the video player and the media page they kept
        Screens.destroyStarted();
    }

    @Test
    public void showsMediaWithVideoTabsSimilarItemsAndTags() {
        WorthbuyNewProductDetailActivity page = open(true);

        HttpSetting sent = HttpGroup.requests().get(0);
        assertEquals("jdDiscoveryArticleDetail", sent.getFunctionId());
        // subPosition 96 from openNewProductDetail goes into the request; compared as a string, so
        // key order counts too.
        assertEquals("{\"id\":\"701\",\"bId\":\"1\",\"subPosition\":96}", sent.getJsonParams().toString());
        WorthBuyDetailVideoView video = page.findViewById(R.id.video_view);
        assertEquals("https://video.test/bike.mp4", video.getVideoPath());
        assertEquals(5, ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter().getCount());
        List<String> texts = texts(page.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("购买", "Highlights", "Specs", "Folding bike",
                "由Mei推荐", "Light frame", "Eight gears", "Ride it to work.", "City scooter", "Ride")));
        assertEquals("30人点赞", ((TextView) page.findViewById(R.id.like_text)).getText().toString());

        // Tapping the second tab moves both pagers, the tab pager to 1 and the media pager to 3,
        // and shows the Specs text.
        withText(page.findViewById(R.id.recycler_view), "Specs").performClick();
        idle();
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(3, ((ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(texts(page.findViewById(R.id.recycler_view)).contains("Weighs 9 kg"));
    }

    @Test
    public void buyingSimilarMoreAndShare() {
        WorthbuyNewProductDetailActivity page = open(false);

        // The in-list buy entry opens the product at once and sends no request; only the detail
        // request is logged.
        withText(page.findViewById(R.id.recycler_view), "购买").performClick();
        assertEquals(9101L, productOpened(0));
        assertEquals(1, HttpGroup.requests().size());

        ViewPager media = page.findViewById(R.id.viewpager);
        // Jumps to media page 3 without animation, then drags half a page forward, which opens the
        // product and requests unplGenerate.
        media.setCurrentItem(3, false);
        media.beginFakeDrag();
        media.fakeDragBy(-media.getWidth() / 2f);
        media.endFakeDrag();
        assertEquals(9101L, productOpened(1));
        assertEquals("unplGenerate", HttpGroup.requests().get(1).getFunctionId());

        page.findViewById(R.id.go_buy).performClick();
        assertEquals(9101L, productOpened(2));
        // The bottom buy button sends its own unplGenerate, read as request 2, with union id u8.
        assertEquals("u8", HttpGroup.requests().get(2).getJsonParams().optString("unionId"));

        withText(page.findViewById(R.id.recycler_view), "City scooter").performClick();
        Intent similar = Screens.started(page, WorthbuyNewProductDetailActivity.class);
        assertEquals("702", similar.getStringExtra("id"));
        // The similar item carries this page's subPosition.
        assertEquals(96, similar.getIntExtra("subPosition", 0));

        withText(page.findViewById(R.id.recycler_view), "Ride").performClick();
        // Only the class of the started page is checked here.
        Screens.started(page, WorthbuyTagActivity.class);

        ((ViewGroup) page.findViewById(R.id.more_view)).getChildAt(0).performClick();
        Screens.started(page, WorthbuyListActivity.class);

        page.findViewById(R.id.title_share).performClick();
        // The title share takes the panel path, with the served URL for 701.
        assertEquals("panel", ShareUtil.calls().get(0)[0]);
        assertEquals("https://share.test/701", ((com.weltetia.common.entity.ShareInfo) ShareUtil.calls().get(0)[2]).getUrl());
    }

    @Test
    public void similarItemOpensOnItsFirstMediaPage() {
        WorthbuyNewProductDetailActivity page = open(true);
        ViewPager media = page.findViewById(R.id.viewpager);
        // The source page is moved to media page 2, so the check below shows that the new page
        // starts at 0 instead of taking over this position.
        media.setCurrentItem(2, false);

        withText(page.findViewById(R.id.recycler_view), "City scooter").performClick();
        WorthbuyNewProductDetailActivity similar = Screens.startNext(page, WorthbuyNewProductDetailActivity.class);
        assertEquals(0, ((ViewPager) similar.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("https://video.test/bike.mp4", ((WorthBuyDetailVideoView) similar.findViewById(R.id.video_view)).getVideoPath());
        // Opening the next page leaves this page's pager where it was.
        assertEquals(2, media.getCurrentItem());
    }

    /** Opens the page as the navigator does from a host screen, and lets the answers arrive. */
    private static WorthbuyNewProductDetailActivity open(boolean insideChannel) {
        BaseActivity host = host();
        // 96 is the subPosition that the request and the similar item's intent carry.
        WorthbuyNavigator.openNewProductDetail(host, "701", "s2", 96, 9);
        // a jump from outside the channel (a host link) shows the "more" entry
        return Screens.start(Screens.started(host).putExtra("isInsideChannel", insideChannel),
                WorthbuyNewProductDetailActivity.class).get();
    }

    private static long productOpened(int index) {
        // Index 2 of a logged product-detail call is the Bundle whose id is the goods that was
        // opened.
        return ((Bundle) DeeplinkProductDetailHelper.calls().get(index)[2]).getLong("id");
    }
}
