/*
 * Opens the column list screen through the navigator and checks its request, its rows, paging, and
 * the two kinds of item it can open. open() starts the screen from a host and returns it, and
 * list() takes the RecyclerView out of the pull-to-refresh wrapper. The first test follows a
 * normal column through a click, a scroll and a second click. The second test switches the served
 * data between calls to cover an empty first load, a failed first load and a retry.
 */
package com.jd.lib.worthbuy.tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.ArticleDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyColumnListActivity;
import com.jd.lib.worthbuy.view.library.WorthbuyPullToRefreshRecyclerView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exclusive column list opened from a column item. */
@RunWith(RobolectricTestRunner.class)
public class ColumnListTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("tag");
    }

    private static WorthbuyColumnListActivity open() throws Exception {
        BaseActivity host = Screens.host();
        // The arguments become tabId 5, columnId c9, topColumns c1, linkColumns c2, tabName
        // Journal and columnName Trail notes, as the request asserts below confirm.
        WorthbuyNavigator.openColumnList(host, "5", "c9", "c1", "c2", "Journal", "Trail notes");
        return Screens.startNext(host, WorthbuyColumnListActivity.class);
    }

    private static RecyclerView list(WorthbuyColumnListActivity activity) {
        return (RecyclerView) ((WorthbuyPullToRefreshRecyclerView) activity.findViewById(R.id.pull_to_refresh_RV))
                .getRefreshableView();
    }

    @Test
    public void columnShowsTopBlockAndArticlesPagesOnAndOpensThem() throws Exception {
        WorthbuyColumnListActivity activity = open();

        JSONObject params = HttpGroup.requests().get(0).getJsonParams();
        assertEquals("discZdmColumnList", HttpGroup.requests().get(0).getFunctionId());
        assertEquals("c9", params.getString("columnId"));
        assertEquals("5", params.getString("tabId"));
        // topColumns and linkColumns go out as arrays even though each was passed as a single
        // string.
        assertEquals("c1", params.getJSONArray("topColumns").getString(0));
        assertEquals("c2", params.getJSONArray("linkColumns").getString(0));
        RecyclerView list = list(activity);
        List<String> texts = Screens.texts(list);
        // "Trail notes" is the column name passed in; the other texts come from the served page.
        assertTrue(texts.containsAll(Arrays.asList("Trail notes", "Weekly walks", "Ridge walk", "Bo")));

        // Position 1 is the first article. It opens ArticleDetailActivity for a result with
        // request code 9, carries the tab name along, and logs one click event.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult article = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ArticleDetailActivity.class.getName(), article.intent.getComponent().getClassName());
        assertEquals("j1", article.intent.getStringExtra("id"));
        assertEquals("Journal", article.intent.getStringExtra("tabName"));
        assertEquals(9, article.requestCode);
        assertEquals(1, Screens.events("WorthBuy_ColumnListItem").size());

        // After the scroll, pages 1 to 3 have been asked for in order and six rows are held. Row 3
        // is a kind that leaves through JumpUtil.execJump instead of starting an activity.
        Screens.scroll(list, 4, 3000);
        assertEquals(Arrays.asList("1", "2", "3"), Screens.pages("discZdmColumnList"));
        assertEquals(6, list.getAdapter().getItemCount());
        Screens.show(list, 3).performClick();
        assertEquals("execJump", JumpUtil.calls().get(0)[0]);
    }

    @Test
    public void emptyColumnShowsTipAndFailedOneRetries() throws Exception {
        Screens.reset("tag/empty");
        WorthbuyColumnListActivity empty = open();
        View tip = empty.findViewById(R.id.unusual_layout);
        // An empty first page shows the unusual layout with the end-of-data text.
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(Screens.texts(tip).contains(empty.getString(R.string.channel_footer_enddata)));

        Screens.reset("tag/none");
        // A failed first page shows the same layout with the failure text. Serving "tag" before
        // tapping the tip button lets the retry succeed.
        WorthbuyColumnListActivity failed = open();
        tip = failed.findViewById(R.id.unusual_layout);
        assertTrue(Screens.texts(tip).contains(failed.getString(R.string.cart_error_fail)));
        Screens.serve("tag");
        tip.findViewById(com.weltetia.common.R.id.jd_tip_button).performClick();
        Screens.idle();

        // After the retry the tip hides, page 1 has been asked for twice, and the first article
        // row appears.
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(Arrays.asList("1", "1"), Screens.pages("discZdmColumnList").subList(0, 2));
        assertTrue(Screens.texts(Screens.show(list(failed), 1)).contains("Ridge walk"));
    }
}
