package com.jd.lib.worthbuy.like;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12, job 4: the author page shows the author's header above the author's content, paged. */
@RunWith(RobolectricTestRunner.class)
public class AuthorPageTest {

    @Before
    public void setUp() throws Exception {
        LikeScreens.reset("like");
    }

    @Test
    public void headerAndContentPagesScrollAndOpen() throws Exception {
        WorthbuyAuthorActivity activity = LikeScreens.openAuthorPage("a2");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        AuthorCardAdapter adapter = (AuthorCardAdapter) list.getAdapter();

        assertEquals("a2", LikeScreens.requests("discZdmAuthorMsg").get(0).getJsonParams().getString("authorId"));
        assertEquals("a2", LikeScreens.requests("discZdmAuthorContentList").get(0).getJsonParams().getString("authorId"));
        assertEquals(Arrays.asList("Jon Reyes", "16 篇推荐", "57 粉丝", "Cooks on cast iron."),
                LikeScreens.texts(activity.findViewById(R.id.tv_zdm_authorpage_author_name).getRootView()).subList(0, 4));
        assertTrue(activity.findViewById(R.id.iv_zdm_authorpage_follow_icon).isSelected());
        assertEquals(15, adapter.getEntities().size());

        list.scrollBy(0, 100000);
        LikeScreens.idle();
        List<HttpSetting> pages = LikeScreens.requests("discZdmAuthorContentList");
        assertEquals("2 15_815", pages.get(1).getJsonParams().getString("page") + " " + pages.get(1).getJsonParams().getString("offset"));
        assertEquals(16, adapter.getEntities().size());
        View snapToTop = activity.findViewById(R.id.snap_to_top);
        assertEquals(View.VISIBLE, snapToTop.getVisibility());

        snapToTop.performClick();
        LikeScreens.idle();
        assertEquals(View.GONE, snapToTop.getVisibility());
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorthbuyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("801 r1", detail.getStringExtra("id") + " " + detail.getStringExtra("srv"));
    }
}
