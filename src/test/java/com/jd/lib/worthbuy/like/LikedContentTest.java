package com.jd.lib.worthbuy.like;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.view.activity.LikeListFragment;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12, job 2: the liked-content tab lists, pages on the last card's offset, refreshes and opens a card. */
@RunWith(RobolectricTestRunner.class)
public class LikedContentTest {

    @Before
    public void setUp() throws Exception {
        LikeScreens.reset("like");
    }

    @Test
    public void likedCardsPageRefreshAndOpen() throws Exception {
        WorthbuyLikeActivity activity = LikeScreens.openLikePage("worthbuy");
        LikeListFragment tab = LikeScreens.tab(activity, LikeListFragment.class);
        RecyclerView list = LikeScreens.list(tab.getView());
        AuthorCardAdapter adapter = (AuthorCardAdapter) list.getAdapter();

        JSONObject first = LikeScreens.requests("jdDiscoveryUserZanList").get(0).getJsonParams();
        assertEquals("1 -1 worthbuy", first.getInt("type") + " " + first.getString("offset") + " " + first.getString("channel"));
        assertEquals(15, adapter.getEntities().size());
        assertEquals("Kept good 1", LikeScreens.texts(list).get(0));
        // The tab shows only its list, under the page's own title bar.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.title).getVisibility());

        list.scrollBy(0, 100000);
        LikeScreens.idle();
        List<HttpSetting> pages = LikeScreens.requests("jdDiscoveryUserZanList");
        assertEquals("2", pages.get(1).getJsonParams().getString("page"));
        assertEquals("15_515", pages.get(1).getJsonParams().getString("offset"));
        assertEquals(16, adapter.getEntities().size());

        list.scrollToPosition(0);
        LikeScreens.idle();
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorthbuyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501 s1 2", detail.getStringExtra("id") + " " + detail.getStringExtra("srv") + " " + detail.getStringExtra("from_page"));

        View pull = tab.getView().findViewById(R.id.pulltorefresh_recyclerview);
        drag(pull, 100, 10, 100, 500);
        pages = LikeScreens.requests("jdDiscoveryUserZanList");
        assertEquals("1", pages.get(2).getJsonParams().getString("page"));
        assertEquals("-1", pages.get(2).getJsonParams().getString("offset"));
        assertEquals(15, adapter.getEntities().size());
    }

    /** A finger drag on view from (x, fromY) to (toX, toY) in ten steps. */
    private static void drag(View view, float x, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LikeScreens.idle();
    }
}
