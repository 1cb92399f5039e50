/*
 * Opens the goods detail page for id 501 the way WorthbuyNavigator.openDetail does from a host
 * screen. It checks the first request, what the page shows, and where its taps lead. Every test
 * goes through open, which adds an isInsideChannel flag to the intent the navigator started and
 * then starts the page on the served detail content. Logged requests, toasts and share, jump and
 * product calls are read by index, which is why setUp resets them. Each test relies on the order
 * of requests: the detail request comes first and a tap's request second.
 */
package com.jd.lib.worthbuy.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.jd.lib.worthbuy.Screens.host;
import static com.jd.lib.worthbuy.Screens.idle;
import static com.jd.lib.worthbuy.Screens.texts;
import static com.jd.lib.worthbuy.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods detail page, opened as WorthbuyNavigator.openDetail opens it, on the content of
 * src/test/resources/server/detail (a kettle with two similar goods and two tags).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class WorthbuyDetailTest {

    @Before
    public void setUp() {
        Screens.reset("detail");
        // AdvertUtils is set up again before every test, because the buy test stores an unpl in
        // it.
        AdvertUtils.initData("", "");
    }

    @After
    public void tearDown() {
        // destroyed pages let go of the bus
        Screens.destroyStarted();
    }

    @Test
    public void showsGoodsWithSimilarItemsTagsBottomBarAndShare() {
        Bundle extras = new Bundle();
        // A customizationType given in the extras is forwarded into the request JSON checked
        // below.
        extras.putString("customizationType", "0");
        WorthbuyDetailActivity page = open(extras, true).get();

        HttpSetting sent = HttpGroup.requests().get(0);
        // Loading the page sends only the detail request.
        assertEquals(1, HttpGroup.requests().size());
        assertEquals("discZdmGoodsDetail", sent.getFunctionId());
        // Compared as a string, so the key order must match as well as the values.
        assertEquals("{\"id\":\"501\",\"bId\":\"1\",\"customizationType\":\"0\"}", sent.getJsonParams().toString());
        // texts gathers the shown strings of the list, so one check covers the title, the
        // recommendation, the coupon, both similar goods and both tags.
        List<String> texts = texts(page.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Steel kettle",
                "由 Lin 提供：Boils fast and stays quiet.", "Coupon 10 off", "Glass kettle", "Tea pot", "Home", "Gifts")));
        assertEquals("¥99", ((TextView) page.findViewById(R.id.price)).getText().toString());
        assertEquals("12人点赞", ((TextView) page.findViewById(R.id.like_text)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom_layout).getVisibility());

        page.findViewById(R.id.title_share).performClick();
        Object[] lottery = ShareUtil.calls().get(0);
        assertEquals("lottery", lottery[0]);
        // This page's served info carries the bonus, so the title share takes the lottery path
        // rather than the panel.
        assertEquals("https://share.test/501", ((com.weltetia.common.entity.ShareInfo) lottery[2]).getUrl());
        assertEquals("9", lottery[3]);
    }

    @Test
    public void missingGoodsClosesAndFailedLoadRetries() {
        Screens.serve("detail/missing");
        // The served content marks the goods as missing, so the page shows a toast and finishes at
        // once.
        WorthbuyDetailActivity gone = open(null, true).get();
        assertEquals("此单品内容不存在", ToastUtils.calls().get(0)[1]);
        assertTrue(gone.isFinishing());

        Screens.serve("detail/none");
        // With no answer the page stays open; after the retry on the detail content, the list
        // shows the goods.
        WorthbuyDetailActivity page = open(null, true).get();
        Screens.retry(page, "detail");
        assertTrue(texts(page.findViewById(R.id.recycler_view)).contains("Steel kettle"));
    }

    @Test
    public void buyTagSimilarMoreAndBack() {
        // Opened from outside the channel, so the more entry used below is shown.
        WorthbuyDetailActivity page = open(null, false).get();

        page.findViewById(R.id.go_buy).performClick();
        // Request 1 follows the detail request: buy asks unplGenerate with the served sku and
        // union id.
        HttpSetting unpl = HttpGroup.requests().get(1);
        assertEquals("unplGenerate", unpl.getFunctionId());
        assertEquals("9001", unpl.getJsonParams().optString("sku"));
        assertEquals("u7", unpl.getJsonParams().optString("unionId"));
        // The product page is opened on the click itself, before the unpl answer; idle then stores
        // unpl-501.
        assertEquals(9001L, ((Bundle) DeeplinkProductDetailHelper.calls().get(0)[2]).getLong("id"));
        idle();
        assertEquals("unpl-501", AdvertUtils.getUnpl());

        withText(page.findViewById(R.id.recycler_view), "Gifts").performClick();
        Intent tag = Screens.started(page, WorthbuyTagActivity.class);
        // Tapping a tag opens the tag page with that tag's id.
        assertEquals("t2", tag.getStringExtra("tagId"));

        withText(page.findViewById(R.id.recycler_view), "Tea pot").performClick();
        Intent similar = Screens.started(page, WorthbuyDetailActivity.class);
        // A similar goods opens another detail page with its own id.
        assertEquals("503", similar.getStringExtra("id"));

        ((ViewGroup) page.findViewById(R.id.more_view)).getChildAt(0).performClick();
        Intent more = Screens.started(page, WorthbuyListActivity.class);
        // The more entry opens the list page for the worthbuy channel.
        assertEquals("worthbuy", more.getStringExtra("channelTag"));

        page.onBackPressed();
        // Back sets result code 9 before finishing.
        assertEquals(9, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        Bundle qiangke = new Bundle();
        // With articleChannel qiangke, back also jumps to worthbuy_list with this goods id in
        // linkIds before finishing.
        qiangke.putString("articleChannel", "qiangke");
        WorthbuyDetailActivity fromQiangke = open(qiangke, true).get();
        fromQiangke.onBackPressed();
        Object[] list = JumpUtil.calls().get(0);
        assertEquals("worthbuy_list", list[1]);
        assertEquals("{\"linkIds\":[\"501\"]}", ((Bundle) list[3]).getString("params"));
        assertTrue(fromQiangke.isFinishing());
    }

    @Test
    public void goodsWithoutInterestPointsShowsNoTags() {
        Screens.serve("detail/nopoints");
        WorthbuyDetailActivity page = open(null, true).get();
        assertTrue(texts(page.findViewById(R.id.recycler_view)).contains("Steel kettle"));
        // Without interest points, the tag container gets no children.
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.worthbuy_author_detail_price_container)).getChildCount());
    }

    @Test
    public void failedLikeChangesNothingAndToastsNoSuccess() {
        WorthbuyDetailActivity page = open(null, true).get();
        // A different toast class from the jdsdk one imported above; only its calls are cleared
        // and checked here.
        com.weltetia.sdk.jdtoast.ToastUtils.calls().clear();
        // no storeContent answer: the like fails
        page.findViewById(R.id.like_layout).performClick();
        idle();
        // Request 1 is the like, which is sent even though no answer is served.
        assertEquals("storeContent", HttpGroup.requests().get(1).getFunctionId());
        assertEquals("12人点赞", ((TextView) page.findViewById(R.id.like_text)).getText().toString());
        // No call at all on this toast class when the like fails.
        assertTrue(com.weltetia.sdk.jdtoast.ToastUtils.calls().isEmpty());
    }

    /** Opens the page as the navigator does from a host screen, and lets the answers arrive. */
    private static ActivityController<WorthbuyDetailActivity> open(Bundle extras, boolean insideChannel) {
        BaseActivity host = host();
        // The intent openDetail started from the host is taken back and given isInsideChannel, and
        // the page is then started from it.
        WorthbuyNavigator.openDetail(host, "501", "s1", extras, 9);
        // a jump from outside the channel (a host link) shows the "more" entry
        return Screens.start(Screens.started(host).putExtra("isInsideChannel", insideChannel),
                WorthbuyDetailActivity.class);
    }

    @Test
    public void stopReportsTheShownSimilarGoods() throws Exception {
        open(null, true).pause().stop();
        Screens.waitForTasks();
        // The value joins the page id and the goods sku with underscores, then lists each shown
        // similar goods as three @-separated fields, joined by &.
        assertEquals("501_9001_502@9002@-100&503@9003@-100",
                Screens.lastEvent("WorthBuyDetail_SimilarProductExpo")[5]);
    }
}
