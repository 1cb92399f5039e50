/*
 * Opens the promotion goods list with the bundle a mix-sales entrance supplies, then checks its
 * request, two-column layout, scrolling title, CPS product opening, paging and footer states.
 * open() builds that bundle, starts the screen from a host and returns it. holders() creates one
 * view holder per adapter position to name the row kinds without binding them. The tests switch
 * the served data between "tag" and "tag/none" so that single pages fail, then check that a retry
 * asks for the same page again and that paging ends at page 3.
 */
package com.jd.lib.worthbuy.tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.WorthbuyPromotionGoodsListActivity;
import com.jd.lib.worthbuy.view.library.WorthbuyPullToRefreshRecyclerView;
import com.jd.lib.worthbuy.view.view.WorthbuyNewFooterView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The promotion goods list opened from the list's promotion entrance. */
@RunWith(RobolectricTestRunner.class)
public class PromotionGoodsTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("tag");
    }

    /** The bundle MixSalesHolder.openPromotion puts for the three goods of the entrance. */
    private static WorthbuyPromotionGoodsListActivity open() throws Exception {
        Bundle bundle = new Bundle();
        // The request sends L3 as linkIds and n1, n2 as linkNewGoodsIds in that order, so n2 sits
        // at index 1.
        bundle.putString("mLinkGoodsID", "n1");
        bundle.putString("mLinkGoodsID2", "n2");
        bundle.putString("linkIds", "L3");
        bundle.putString("skuId", "5001");
        bundle.putString("skuId2", "5002");
        bundle.putString("skuId3", "5003");
        // channel reaches both the unpl request made on a card click and the list opened from the
        // footer.
        bundle.putString("channel", "ch7");
        BaseActivity host = Screens.host();
        WorthbuyNavigator.openPromotionGoodsList(host, bundle);
        return Screens.startNext(host, WorthbuyPromotionGoodsListActivity.class);
    }

    private static RecyclerView list(WorthbuyPromotionGoodsListActivity activity) {
        return (RecyclerView) ((WorthbuyPullToRefreshRecyclerView) activity.findViewById(R.id.pull_to_refresh_RV))
                .getRefreshableView();
    }

    @Test
    public void promotionShowsCardsInTwoColumnsPagesAndOpensProductWithCps() throws Exception {
        WorthbuyPromotionGoodsListActivity activity = open();

        HttpSetting first = HttpGroup.requests().get(0);
        assertEquals("discZdmSalesList", first.getFunctionId());
        JSONObject params = first.getJsonParams();
        assertEquals("L3", params.getJSONArray("linkIds").getString(0));
        assertEquals("n2", params.getJSONArray("linkNewGoodsIds").getString(1));
        assertEquals("1", params.getString("page"));
        RecyclerView list = list(activity);
        // Two spans, and the first five rows are title image, a promotion card, a separator, then
        // two cards of the second style.
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("TitleImageHolder", "PromotionGoodsViewHolder", "SeparatorViewHolder",
                "PromotionGoodsViewHolder2", "PromotionGoodsViewHolder2"), holders(list, 5));
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("New kettle", "¥99")));

        TextView title = (TextView) activity.findViewById(R.id.title_title_text);
        // The title bar text starts empty and shows the title only after the list scrolls.
        assertEquals("", title.getText().toString());
        Screens.scroll(list, 1, 100);
        assertEquals("Spring sale", title.getText().toString());

        // Row 3 is a second-style card. Clicking it asks for an unpl link with the unionId from
        // the served data and the screen's channel, then opens sku 5002 and logs one event.
        Screens.show(list, 3).performClick();
        HttpSetting unpl = HttpGroup.requests().stream().filter(r -> "unplGenerate".equals(r.getFunctionId()))
                .findFirst().get();
        assertEquals("u77", unpl.getJsonParams().getString("unionId"));
        assertEquals("ch7", unpl.getJsonParams().getString("channel"));
        assertEquals(5002L, ((Bundle) DeeplinkProductDetailHelper.calls().get(0)[2]).getLong("id"));
        assertEquals(1, Screens.events("WorthBuySelected_Tolook").size());

        // Scrolls at most six times and stops once page 3 has been asked for, so the test does not
        // depend on how far one scroll reaches and cannot loop forever.
        for (int i = 0; i < 6 && !Screens.pages("discZdmSalesList").contains("3"); i++) {
            Screens.scroll(list, 1, 3000);
        }
        assertEquals(Arrays.asList("1", "2", "3"), Screens.pages("discZdmSalesList"));
        // Seven rows remain after three pages.
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void footerRetriesAFailedPageAndItsSeeMoreOpensTheChannelList() throws Exception {
        WorthbuyPromotionGoodsListActivity activity = open();
        RecyclerView list = list(activity);
        Screens.serve("tag/none");
        // With "tag/none" served, showing row 5 makes the footer ask for page 2, which fails and
        // leaves the footer in state 4.
        WorthbuyNewFooterView footer = (WorthbuyNewFooterView) Screens.show(list, 5);
        assertEquals(4, footer.getState());

        Screens.serve("tag");
        // Tapping the footer text retries page 2, so page 2 appears twice in the requests.
        footer.findViewById(R.id.loading_tv).performClick();
        Screens.idle();
        assertEquals(Arrays.asList("1", "2", "2"), Screens.pages("discZdmSalesList").subList(0, 3));

        Screens.scroll(list, 1, 3000);
        // After the last page the footer reaches state 6, where the same text opens another
        // promotion list carrying channel ch7.
        assertEquals(6, footer.getState());
        // Called before the click so that the later read finds the list started by this click.
        Screens.started(activity);
        footer.findViewById(R.id.loading_tv).performClick();
        Intent more = Screens.started(activity, WorthbuyPromotionGoodsListActivity.class);
        assertEquals("ch7", more.getStringExtra("channel"));
    }

    @Test
    public void pagingWaitsOnAnErrorOrAFailedPageRetriesItAndStopsAtTheEnd() throws Exception {
        // page 1 fails: no page is asked behind the error view, and "重新加载" brings page 1 with its title image
        Screens.serve("tag/none");
        WorthbuyPromotionGoodsListActivity failed = open();
        Screens.retry(failed, "tag");
        assertEquals("TitleImageHolder", holders(list(failed), 1).get(0));
        // Page 1 is asked for twice: once failing, once on the retry.
        assertEquals(Arrays.asList("1", "1"), Screens.pages("discZdmSalesList").subList(0, 2));

        // page 2 fails: scrolling asks nothing; the footer's retry brings page 2, the empty page 3 ends paging
        Screens.reset("tag");
        RecyclerView list = list(open());
        Screens.serve("tag/none");
        Screens.scroll(list, 3, 400);
        Screens.serve("tag");
        Screens.withText(list, "加载失败了,点击重新加载").performClick();
        Screens.idle();
        assertTrue(Screens.texts(list).contains("Teapot"));
        // After page 3 comes back empty, scrolling down, back up and down again asks for nothing
        // more, so the requests end at 1, 2, 2, 3.
        Screens.scroll(list, 3, 400);
        Screens.scroll(list, 2, -400);
        Screens.scroll(list, 3, 400);
        assertEquals(Arrays.asList("1", "2", "2", "3"), Screens.pages("discZdmSalesList"));
    }

    /**
     * Asks the adapter for each position's view type and creates a holder of that type without
     * binding it, returning the holder class simple names in position order.
     */
    private static List<String> holders(RecyclerView list, int count) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            names.add(holder.getClass().getSimpleName());
        }
        return names;
    }
}
