/*
 * Walks the followed-authors tab of the like page: the first list request, paging, opening an
 * author, then unfollowing and following again. The page opens through LikeScreens, and the tab's
 * RecyclerView is found by type inside WorthbuyLikeFragment.
 */
package com.jd.lib.worthbuy.like;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeFragment;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The followed-authors tab lists and pages the authors, opens one, unfollows and follows again. */
@RunWith(RobolectricTestRunner.class)
public class FollowedAuthorsTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("like");
    }

    @Test
    public void authorsPageOpenAndFollow() throws Exception {
        WorthbuyLikeActivity activity = LikeScreens.openLikePage("worthbuy");
        WorthbuyLikeFragment tab = Screens.fragment(activity, WorthbuyLikeFragment.class);
        RecyclerView list = Screens.find(tab.getView(), RecyclerView.class);
        AuthorCardAdapter adapter = (AuthorCardAdapter) list.getAdapter();

        // The first request sends bid, offSet and mode. The key is spelled offSet here, unlike the
        // offset key in the author and liked-content lists.
        JSONObject first = Screens.requests("discoveryFollowList").get(0).getJsonParams();
        assertEquals("1 0 1", first.getInt("bid") + " " + first.getString("offSet") + " " + first.getInt("mode"));
        assertEquals(8, adapter.getEntities().size());
        assertEquals("Mira Holt", Screens.texts(list).get(0));

        // Scrolling past the end asks for page 2 with an author id as offSet, and one more author
        // is appended to the eight.
        list.scrollBy(0, 100000);
        Screens.idle();
        List<HttpSetting> pages = Screens.requests("discoveryFollowList");
        assertEquals("2 a8", pages.get(1).getJsonParams().getString("page") + " " + pages.get(1).getJsonParams().getString("offSet"));
        assertEquals(9, adapter.getEntities().size());

        // The list goes back to the top so that child 0 is the first author card again.
        list.scrollToPosition(0);
        Screens.idle();
        View card = list.getChildAt(0);
        card.performClick();
        // Opening an author uses the same faxian_author route as the inventory page, with the
        // author's id in the Bundle.
        Object[] jump = JumpUtil.calls().get(0);
        assertEquals("faxian_author a1", jump[1] + " " + ((Bundle) jump[3]).getString("authorId"));

        View follow = card.findViewById(R.id.iv_zdm_wac_follow_icon);
        assertTrue(follow.isSelected());
        // Unfollowing sends action 2 with the card's author. The icon is deselected only after the
        // request has been processed.
        follow.performClick();
        Screens.idle();
        List<HttpSetting> sent = Screens.requests("discoveryFollow");
        assertEquals("2 a1", sent.get(0).getJsonParams().getString("action") + " " + sent.get(0).getJsonParams().getJSONArray("authorIDList").get(0));
        assertFalse(follow.isSelected());
        // Following again sends action 1 as the second discoveryFollow request and selects the
        // icon again.
        follow.performClick();
        Screens.idle();
        assertEquals("1", Screens.requests("discoveryFollow").get(1).getJsonParams().getString("action"));
        assertTrue(follow.isSelected());
    }
}
