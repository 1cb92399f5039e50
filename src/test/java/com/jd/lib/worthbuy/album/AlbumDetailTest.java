/*
 * Robolectric tests of the style-1 album detail page as the navigator opens it. They check the
 * request it sends, the rows it draws from the album fixture, the price note panel and its close
 * event, and that the page closes on a missing album. Each test resets Screens to the album
 * fixtures, then starts the page from a host screen with startNext. The page's EventBus handling
 * is checked by subscribing to the bus's exception events.
 */
package com.jd.lib.worthbuy.album;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.AlbumDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import static com.jd.lib.worthbuy.Screens.host;
import static com.jd.lib.worthbuy.Screens.startNext;
import static com.jd.lib.worthbuy.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The style-1 album detail, opened as WorthbuyNavigator.openAlbumDetailWithExtras opens it, on the
 * content of src/test/resources/server/album (a camping album with two products and six similar
 * albums).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AlbumDetailTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("album");
    }

    @Test
    public void showsAlbumWithProductsAuthorSimilarAlbumsAndPricePanel() {
        Bundle extras = new Bundle();
        extras.putString("customizationType", "2");
        extras.putString("activityId", "act1");
        extras.putInt("moduleId", 3);
        com.weltetia.common.BaseActivity host = host();
        // Passes top sku 5001 and a Bundle of extras. Only customizationType from that Bundle
        // shows up in the request.
        new WorthbuyNavigator().openAlbumDetailWithExtras(host, "a100", "s1", "album", "5001", 1, extras);
        AlbumDetailActivity page = startNext(host, AlbumDetailActivity.class);

        HttpSetting sent = HttpGroup.requests().get(0);
        assertEquals("discAlbumDetail", sent.getFunctionId());
        // The full JSON string is compared, so a change in key order or an added key fails too.
        // activityId and moduleId are not sent.
        assertEquals("{\"topSkuId\":\"5001\",\"id\":\"a100\",\"subPosition\":\"9\",\"customizationType\":\"2\"}",
                sent.getJsonParams().toString());
        List<String> texts = texts(page.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("露营好物清单", "轻装出行", "周末去露营",
                "折叠椅", "¥99", "帐篷", "户外", "山风", "徒步装备", "相似一", "相似五")));
        // The fixture has six similar albums, but the page shows five: 相似一 to 相似五 are present and
        // 相似六 is not.
        assertFalse("at most 5 similar albums", texts.contains("相似六"));

        View close = page.findViewById(R.id.text_close);
        // The close text sits two levels below the panel, so the panel is its grandparent.
        View panel = (View) close.getParent().getParent();
        assertTrue(panel.isShown());
        assertTrue(texts(panel).containsAll(Arrays.asList("划线价说明", "划线价为参考价")));
        close.performClick();
        assertFalse(panel.isShown());
        // Closing the panel records the MakeOffPrice event as the last tracking event.
        assertEquals("SuperiorAlbumDetail_MakeOffPrice", JDMtaUtils.events().get(JDMtaUtils.events().size() - 1)[1]);
    }

    /** Records what the page's event handlers threw on the bus, which swallows it. */
    public static class Failures {
        final List<Throwable> thrown = new ArrayList<>();

        /**
         * EventBus posts a SubscriberExceptionEvent when a subscriber throws. This collects the
         * throwable so the test can see it.
         */
        public void onEvent(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }

    @Test
    public void pricePanelEventRunsNothingElse() {
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        com.weltetia.common.BaseActivity host = host();
        new WorthbuyNavigator().openAlbumDetail(host, "a100", "s1", "album", null, 1);
        AlbumDetailActivity page = startNext(host, AlbumDetailActivity.class);
        assertTrue(page.findViewById(R.id.text_close).isShown());
        // An empty list means no handler on the bus threw while the page opened and showed the
        // price panel.
        assertEquals(new ArrayList<Throwable>(), failures.thrown);
    }

    @Test
    public void missingAlbumSaysSoAndCloses() {
        Screens.serve("album/missing");
        com.weltetia.common.BaseActivity host = host();
        new WorthbuyNavigator().openAlbumDetail(host, "a404", "s1", "album", null, 1);
        AlbumDetailActivity page = startNext(host, AlbumDetailActivity.class);

        // Element 1 of the recorded toast is its message. The page also finishes itself after the
        // toast.
        assertEquals("此专辑内容不存在", ToastUtils.calls().get(0)[1]);
        assertTrue(page.isFinishing());
    }
}
