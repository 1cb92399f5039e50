/*
 * Checks the like page's header request. On success, the tab titles and the share url come from
 * its response, and the second tab is the followed-authors fragment. On failure, the page still
 * builds two tabs with local titles.
 */
package com.jd.lib.worthbuy.like;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.view.activity.LikeListFragment;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeFragment;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The like page's header request gives the share info and the two tabs. */
@RunWith(RobolectricTestRunner.class)
public class LikePageTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("like");
    }

    @Test
    public void headerGivesShareAndTabs() throws Exception {
        WorthbuyLikeActivity activity = LikeScreens.openLikePage("worthbuy");

        // The header is the first request the page sends.
        assertEquals("jdDiscoveryZanListHead", HttpGroup.requests().get(0).getFunctionId());
        assertEquals(Arrays.asList("Kept goods", "Writers"), Screens.texts(activity.findViewById(R.id.tab)));
        // The pager adapter builds the liked-content list at position 0 and the followed authors
        // at position 1.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        assertEquals(2, tabs.getCount());
        assertEquals(LikeListFragment.class, tabs.getItem(0).getClass());
        assertEquals(WorthbuyLikeFragment.class, tabs.getItem(1).getClass());

        // Sharing passes the header's url in the ShareInfo at argument 2. The share event is
        // expected to be the most recent analytics event.
        activity.findViewById(R.id.title_share).performClick();
        assertEquals("https://m.like.example/mine", ((ShareInfo) ShareUtil.calls().get(0)[2]).getUrl());
        assertEquals("WorthBuyMyLove_Share", JDMtaUtils.events().get(JDMtaUtils.events().size() - 1)[1]);
    }

    @Test
    public void failedHeaderKeepsTheLocalTwoTabs() throws Exception {
        // like/none gives the header nothing usable, so the titles below can only come from the
        // page itself.
        Screens.reset("like/none");
        WorthbuyLikeActivity activity = LikeScreens.openLikePage("worthbuy");

        // Without a header, the page falls back to its built-in titles and keeps the same fragment
        // order.
        assertEquals(Arrays.asList("我的喜欢", "关注达人"), Screens.texts(activity.findViewById(R.id.tab)));
        assertEquals(WorthbuyLikeFragment.class, ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(1).getClass());
    }
}
