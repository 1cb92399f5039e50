/*
 * Checks what the 2G inventory detail asks the server for, what it shows, and what it reports when
 * the offer note is closed and when the page pauses. Both tests open it through
 * openInventoryDetail with style 2 and top sku 7001, so the detail request carries topSkuId.
 */
package com.jd.lib.worthbuy.inventory;

import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.InventoryDetail2GActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.jd.lib.worthbuy.Screens.lastEvent;
import static com.jd.lib.worthbuy.Screens.host;
import static com.jd.lib.worthbuy.Screens.startNext;
import static com.jd.lib.worthbuy.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The 2G inventory detail, opened as WorthbuyNavigator.openInventoryDetail opens it for any style
 * but 1, on the content of src/test/resources/server/inventory (a balcony garden inventory).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class InventoryDetail2GTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("inventory");
    }

    @Test
    public void showsInventoryWithProductsAuthorSimilarInventoriesAndOffer() {
        BaseActivity host = host();
        new WorthbuyNavigator().openInventoryDetail(host, "g300", "s1", "7001", 2);
        InventoryDetail2GActivity page = startNext(host, InventoryDetail2GActivity.class);

        // The 2G page loads through zdmCommonArticleDetail, not the style-1 discAlbumDetail. The
        // parameters are compared as one JSON string, so key order and the subPosition value are
        // fixed as well.
        HttpSetting sent = HttpGroup.requests().get(0);
        assertEquals("zdmCommonArticleDetail", sent.getFunctionId());
        assertEquals("{\"topSkuId\":\"7001\",\"id\":\"g300\",\"subPosition\":\"133\"}", sent.getJsonParams().toString());
        List<String> texts = texts(page.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("阳台种菜清单", "青禾", "从小番茄开始",
                "种植箱", "¥45", "营养土", "¥19.9", "园艺", "多肉入门", "同款甲", "同款乙")));

        // The offer note's container is taken two parents above its close text, so changing that
        // nesting breaks this lookup.
        View close = page.findViewById(R.id.text_close);
        View offer = (View) close.getParent().getParent();
        assertTrue(texts(offer).containsAll(Arrays.asList("划线价说明", "划线价为参考价")));
        close.performClick();
        assertFalse(offer.isShown());
        // Closing the note sends an event whose field 3 is empty.
        assertEquals("", lastEvent("SuperiorAlbum_ListDetail_MakeOffPrice")[3]);
    }

    @Test
    public void pauseReportsTheShownSimilarInventories() throws Exception {
        BaseActivity host = host();
        new WorthbuyNavigator().openInventoryDetail(host, "g300", "s1", "7001", 2);
        // Pausing right after start, with no scrolling, reports the similar inventories visible on
        // the tall screen. waitForTasks lets the report go out before field 5 is read.
        Screens.start(Screens.started(host), InventoryDetail2GActivity.class).pause();
        Screens.waitForTasks();
        assertEquals("m1$$-100$0_m2$$-100$0", lastEvent("SuperiorAlbum_NewListDetailRecommendExpo")[5]);
    }
}
