/*
 * Checks the album detail screen as the navigator opens it for style 2. It asserts on the first
 * request sent, the texts the article list shows and the bottom bar. It then opens the products
 * popup, taps a product, checks the product id handed to the detail helper, and closes the popup
 * again. A second case turns on the comment config flag and checks that the first request uses
 * another function id.
 */
package com.jd.lib.worthbuy.album;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.AlbumDetail2GActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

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
 * The 2G album detail, opened as WorthbuyNavigator.openAlbumDetail opens it for any style but 1,
 * on the content of src/test/resources/server/album (a storage article with two products).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AlbumDetail2GTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the album content folder with every recorded call list empty, so
        // get(0) below is this test's first request.
        Screens.reset("album");
    }

    @Test
    public void showsArticleContentAndItsProductsPopup() {
        BaseActivity host = host();
        // openAlbumDetail only fires an Intent from host; startNext builds the 2G screen from that
        // Intent and lets its answers arrive.
        new WorthbuyNavigator().openAlbumDetail(host, "g200", "s2", "album", null, 2);
        AlbumDetail2GActivity page = startNext(host, AlbumDetail2GActivity.class);

        HttpSetting sent = HttpGroup.requests().get(0);
        assertEquals("jdDiscoveryArticleDetail", sent.getFunctionId());
        assertEquals("g200", sent.getJsonParams().optString("id"));
        // The request parameters are checked as sent; id "g200" is the id given to
        // openAlbumDetail.
        assertEquals("95", sent.getJsonParams().optString("subPosition"));
        List<String> texts = texts(page.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("居家收纳指南", "小林", "先清空再分类", "衣柜",
                "收纳盒", "抽屉分隔", "挂钩", "家居", "厨房整理", "相似甲", "相似乙")));

        View bar = page.findViewById(R.id.bottom_more_view);
        assertTrue(texts(bar).containsAll(Arrays.asList("30人点赞", "商品 (2)")));
        // A click on go_home_layout is expected to open the products popup, which is fetched as
        // the application's latest PopupWindow.
        page.findViewById(R.id.go_home_layout).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The bottom bar is hidden while the popup shows, and is expected to return once it
        // closes.
        assertFalse(bar.isShown());
        View products = popup.getContentView();
        assertTrue(texts(products).toString(), texts(products).containsAll(Arrays.asList("收纳盒", "挂钩")));

        // withText climbs from the product's title to its clickable row before clicking.
        withText(products, "挂钩").performClick();
        idle();
        // Element 2 of the first recorded product-detail call is a Bundle; its "id" must be that
        // of the tapped product.
        assertEquals(6002L, ((Bundle) DeeplinkProductDetailHelper.calls().get(0)[2]).getLong("id"));
        products.findViewById(R.id.close_pop).performClick();
        // The main looper is given 300 ms after the close click before the popup and bar are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(popup.isShowing());
        assertTrue(bar.isShown());
    }

    @Test
    public void asksForTheCommentArticleWhenCommentsAreShown() {
        // showComment lives on a shared singleton, so the finally block turns it off again even
        // when the test fails, keeping it out of other tests.
        WorthbuyConfig.getInstance().showComment = true;
        try {
            BaseActivity host = host();
            new WorthbuyNavigator().openAlbumDetail(host, "g200", "s2", "album", null, 2);
            startNext(host, AlbumDetail2GActivity.class);
            // With comments shown, the first request uses the comment article function instead of
            // jdDiscoveryArticleDetail.
            assertEquals("zdmCommonArticleDetail", HttpGroup.requests().get(0).getFunctionId());
        } finally {
            WorthbuyConfig.getInstance().showComment = false;
        }
    }
}
