/*
 * Drives every public WorthbuyNavigator method from a host activity and checks where each one
 * goes. The CPS test reads the requests HttpGroup recorded and the argument arrays
 * DeeplinkProductDetailHelper recorded. The table test runs each call, idles through Screens, and
 * compares the next started intent's component and a sorted key=value rendering of its extras. The
 * two methods that leave through JumpUtil instead of starting an activity are checked last,
 * through JumpUtil's recorded calls.
 */
package com.jd.lib.worthbuy.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.view.activity.AlbumDetail2GActivity;
import com.jd.lib.worthbuy.view.activity.AlbumDetailActivity;
import com.jd.lib.worthbuy.view.activity.ArticleDetailActivity;
import com.jd.lib.worthbuy.view.activity.InventoryDetail2GActivity;
import com.jd.lib.worthbuy.view.activity.InventoryDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyColumnListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyPromotionGoodsListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.TreeSet;

/**
 * The navigator's public methods, started from a plain host screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WorthbuyNavigatorTest {

    /**
     * Host screen that every navigator call starts from; it is replaced before each test.
     */
    private BaseActivity activity;

    @Before
    public void setUp() {
        // The tests read recorded requests and calls from index 0, so they rely on reset running
        // before each one.
        Screens.reset("shared");
        activity = Screens.host();
    }

    @Test
    public void cpsSendsUnplAndOpensNumericSkus() throws Exception {
        CpsModel cps = new CpsModel();
        cps.unionId = "u1";
        cps.id = "g7";
        // With a union id and a numeric sku, the call requests an unpl link carrying sku, unionId
        // and channel, and it also opens the product with the sku parsed to a long.
        WorthbuyNavigator.openProductWithCps(activity, "5005", "ch", cps);
        HttpSetting unpl = HttpGroup.requests().get(0);
        JSONObject params = unpl.getJsonParams();
        assertEquals("unplGenerate", unpl.getFunctionId());
        assertEquals("5005", params.getString("sku"));
        assertEquals("u1", params.getString("unionId"));
        assertEquals("ch", params.getString("channel"));
        // Element 2 of the recorded call is the Bundle handed to the product page, and its id
        // holds the sku as a long.
        assertEquals(5005L, ((Bundle) DeeplinkProductDetailHelper.calls().get(0)[2]).getLong("id"));

        // Without a union id or a host screen no link is asked for; a sku that is not a number
        // gets its link but opens nothing; an empty sku does neither.
        WorthbuyNavigator.openProductWithCps(activity, "5006", "ch", new CpsModel());
        WorthbuyNavigator.openProductWithCps(RuntimeEnvironment.getApplication(), "5007", "ch", cps);
        WorthbuyNavigator.openProductWithCps(activity, "x5", "ch", cps);
        WorthbuyNavigator.openProductWithCps(activity, "", "ch", cps);
        // Of the four calls above, only "x5" adds a request, which makes two in all. 5006 and 5007
        // still open a product, which makes three opens in all, while "x5" and "" open nothing.
        assertEquals(2, HttpGroup.requests().size());
        assertEquals(3, DeeplinkProductDetailHelper.calls().size());
        assertEquals(5006L, ((Bundle) DeeplinkProductDetailHelper.calls().get(1)[2]).getLong("id"));
        assertEquals(5007L, ((Bundle) DeeplinkProductDetailHelper.calls().get(2)[2]).getLong("id"));
    }

    @Test
    public void eachMethodStartsItsScreenWithItsExtras() {
        final WorthbuyNavigator navigator = new WorthbuyNavigator();
        final Bundle extra = new Bundle();
        extra.putString("topic", "t");
        // Each row holds the call, the activity class it must start, and its sorted extras. Keys
        // stored with a null value print as "null", as channel does for the album and inventory
        // detail screens. Trailing int arguments appear among the extras only as tagSubPosition
        // and subPosition.
        Object[][] cases = {
                {(Runnable) () -> WorthbuyNavigator.openChannelList(activity, "ch"), WorthbuyListActivity.class,
                        "[channel=ch, channelTag=worthbuy, isInsideChannel=true, isInstation=true]"},
                {(Runnable) () -> WorthbuyNavigator.openAlbumList(activity), WorthbuyListActivity.class,
                        "[channelTag=album, isInsideChannel=true, isInstation=true]"},
                {(Runnable) () -> WorthbuyNavigator.openDetailWithTab(activity, "d1", "s1", "tn", "ti"), WorthbuyDetailActivity.class,
                        "[id=d1, isInsideChannel=true, isInstation=true, srv=s1, tabId=ti, tabName=tn]"},
                {(Runnable) () -> WorthbuyNavigator.openDetail(activity, "d2", "s2", extra, 9), WorthbuyDetailActivity.class,
                        "[id=d2, isInsideChannel=true, isInstation=true, srv=s2, topic=t]"},
                {(Runnable) () -> navigator.openAlbumDetail(activity, "al", "s3", "album", "sku1", 1), AlbumDetailActivity.class,
                        "[channel=null, channelTag=album, id=al, isInsideChannel=true, isInstation=true, srv=s3, topSkuId=sku1]"},
                {(Runnable) () -> navigator.openAlbumDetailWithExtras(activity, "al2", "s4", "worthbuy", "", 2, extra), AlbumDetail2GActivity.class,
                        "[channel=null, channelTag=worthbuy, id=al2, isInsideChannel=true, isInstation=true, srv=s4, topic=t]"},
                {(Runnable) () -> navigator.openInventoryDetail(activity, "in", "s5", "sku2", 1), InventoryDetailActivity.class,
                        "[channel=null, id=in, isInsideChannel=true, isInstation=true, srv=s5, topSkuId=sku2]"},
                {(Runnable) () -> navigator.openInventoryDetailWithExtras(activity, "in2", "s6", null, 2, extra), InventoryDetail2GActivity.class,
                        "[channel=null, id=in2, isInsideChannel=true, isInstation=true, srv=s6, topic=t]"},
                {(Runnable) () -> WorthbuyNavigator.openArticleDetail(activity, "ar", "tn", "ti", 5), ArticleDetailActivity.class,
                        "[id=ar, isInsideChannel=true, isInstation=true, tabId=ti, tabName=tn]"},
                {(Runnable) () -> WorthbuyNavigator.openTagList(activity, "worthbuy", "tg", "Tea", 3), WorthbuyTagActivity.class,
                        "[channelTag=worthbuy, isInsideChannel=true, isInstation=true, tagId=tg, tagName=Tea, tagSubPosition=3]"},
                {(Runnable) () -> WorthbuyNavigator.openColumnList(activity, "t1", "c1", "top", "link", "tn", "cn"), WorthbuyColumnListActivity.class,
                        "[columnId=c1, columnName=cn, linkColumns=link, tabId=t1, tabName=tn, topColumns=top]"},
                {(Runnable) () -> WorthbuyNavigator.openNewProductDetail(activity, "np", "s7", 96, 4), WorthbuyNewProductDetailActivity.class,
                        "[id=np, isInsideChannel=true, isInstation=true, srv=s7, subPosition=96]"},
                {(Runnable) () -> WorthbuyNavigator.openPromotionGoodsList(activity, "ch2"), WorthbuyPromotionGoodsListActivity.class,
                        "[channel=ch2]"},
                {(Runnable) () -> navigator.openLikeAfterLogin(activity, "worthbuy", "pin1"), WorthbuyLikeActivity.class,
                        "[channelTag=worthbuy]"},
        };
        ShadowActivity shadow = shadowOf(activity);
        for (Object[] c : cases) {
            ((Runnable) c[0]).run();
            // Idling before the read lets any start posted to the main looper run. Each call must
            // start exactly one activity, because the next read takes the one just started.
            Screens.idle();
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            assertEquals(c[2], extras(intent.getExtras()));
        }
        // No start is left over after all rows, so no method starts a second screen.
        assertNull(shadow.getNextStartedActivity());

        // These two leave through JumpUtil rather than an activity start. In each recorded call,
        // element 1 is the destination key and element 3 is its Bundle.
        WorthbuyNavigator.openAuthorPage(activity, "au");
        WorthbuyNavigator.openVideoBuy(activity, "v1");
        assertEquals("faxian_author", JumpUtil.calls().get(0)[1]);
        assertEquals("[authorId=au]", extras((Bundle) JumpUtil.calls().get(0)[3]));
        assertEquals("videoBuy", JumpUtil.calls().get(1)[1]);
        // openVideoBuy adds fixed channel, floor, play type and referring page keys around the id
        // it is given.
        assertEquals("[channel=huimaizhuanji, id=v1, isHideFloor=true, playtype=9, referpageid=SuperiorAlbum_list]",
                extras((Bundle) JumpUtil.calls().get(1)[3]));
    }

    /**
     * Renders a Bundle as sorted key=value pairs so comparisons don't depend on key order. A null
     * value prints as "null", and an empty bundle gives "[]".
     */
    private static String extras(Bundle bundle) {
        TreeSet<String> pairs = new TreeSet<>();
        for (String key : bundle.keySet()) {
            pairs.add(key + "=" + bundle.get(key));
        }
        return pairs.toString();
    }
}
