/*
 * Checks the style-1 inventory detail's request, its content and two-column layout, and how it
 * reacts to a missing inventory. The first test opens through openInventoryDetailWithExtras so an
 * extras Bundle can reach the request. The second serves the missing fixture before opening.
 */
package com.jd.lib.worthbuy.inventory;

import android.os.Bundle;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.InventoryDetailActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.jd.lib.worthbuy.Screens.host;
import static com.jd.lib.worthbuy.Screens.row;
import static com.jd.lib.worthbuy.Screens.startNext;
import static com.jd.lib.worthbuy.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The style-1 inventory detail, opened as WorthbuyNavigator.openInventoryDetailWithExtras opens it,
 * on the content of src/test/resources/server/inventory (a desk storage inventory with two
 * products and three similar inventories).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class InventoryDetailTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("inventory");
    }

    @Test
    public void showsInventoryWithProductsAuthorAndSimilarInventories() {
        // customizationType is passed as an extra to show that the extras end up in the detail
        // request, after the fixed keys.
        Bundle extras = new Bundle();
        extras.putString("customizationType", "3");
        BaseActivity host = host();
        new WorthbuyNavigator().openInventoryDetailWithExtras(host, "i200", "s1", "6001", 1, extras);
        InventoryDetailActivity page = startNext(host, InventoryDetailActivity.class);

        HttpSetting sent = HttpGroup.requests().get(0);
        assertEquals("discAlbumDetail", sent.getFunctionId());
        // The whole JSON string is compared, so a change in key order or in the subPosition value
        // fails here.
        assertEquals("{\"topSkuId\":\"6001\",\"id\":\"i200\",\"subPosition\":\"13\",\"customizationType\":\"3\"}",
                sent.getJsonParams().toString());
        ViewGroup list = page.findViewById(R.id.recycler_view);
        List<String> texts = texts(list);
        // The list must hold the title, both products with their prices, the tag, the author, the
        // other inventory, the more-recommend header, the similar inventories and the struck-price
        // note.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("书桌收纳清单", "小空间大容量", "桌面清爽起来",
                "桌面书架", "¥59", "线缆收纳盒", "¥35", "收纳", "木子", "厨房收纳", "更多推荐", "同类一", "同类三",
                "划线价说明")));
        // the title block takes the whole width, the similar inventories two columns
        assertEquals(list.getWidth(), row(list, "书桌收纳清单").getWidth());
        // Two similar cards share the same top, and the first ends before the second begins, which
        // confirms the two-column grid.
        assertEquals(row(list, "同类一").getTop(), row(list, "同类二").getTop());
        assertTrue(row(list, "同类一").getRight() < row(list, "同类二").getLeft());
    }

    @Test
    public void missingInventorySaysSoAndCloses() {
        // The missing fixture is served before the page opens, so the very first load finds no
        // inventory.
        Screens.serve("inventory/missing");
        BaseActivity host = host();
        new WorthbuyNavigator().openInventoryDetail(host, "i404", "s1", null, 1);
        InventoryDetailActivity page = startNext(host, InventoryDetailActivity.class);

        // The toast text is argument 1 of the recorded ToastUtils call. The page finishes itself
        // rather than staying open on an empty list.
        assertEquals("此清单内容不存在", ToastUtils.calls().get(0)[1]);
        assertTrue(page.isFinishing());
    }
}
