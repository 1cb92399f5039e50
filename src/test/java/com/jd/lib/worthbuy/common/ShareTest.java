/*
 * Checks which share path the title bar's share button takes on two pages, read from ShareUtil's
 * logged calls. On the author page it is a panel call with the activity and a ShareInfo whose URL
 * contains the author id. On the detail page, whose served info carries the bonus, it is a lottery
 * call that also carries the bonus value and the goods id. The logged calls are cleared between
 * the two pages, so each check reads index 0.
 */
package com.jd.lib.worthbuy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The title's share: the host share panel with the page's ShareInfo, or the gift lottery when the
 * page's info carries the share bonus.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() {
        Screens.reset("shared");
    }

    @Test
    public void titleShareOpensPanelOrGiftLottery() throws Exception {
        Activity author = Screens.start(Screens.intent(WorthbuyAuthorActivity.class).putExtra("authorId", "a9"),
                WorthbuyAuthorActivity.class).get();
        author.findViewById(R.id.title_share).performClick();
        assertEquals(1, ShareUtil.calls().size());
        Object[] panel = ShareUtil.calls().get(0);
        // Index 0 names the path, 1 holds the activity and 2 the ShareInfo.
        assertEquals("panel", panel[0]);
        assertSame(author, panel[1]);
        assertEquals("https://m.shared.example/author/a9?cate=0", ((ShareInfo) panel[2]).getUrl());

        ShareUtil.calls().clear();
        Activity detail = Screens.start(Screens.intent(WorthbuyDetailActivity.class)
                .putExtra("id", "g7").putExtra("srv", "s"), WorthbuyDetailActivity.class).get();
        detail.findViewById(R.id.title_share).performClick();
        assertEquals(1, ShareUtil.calls().size());
        Object[] lottery = ShareUtil.calls().get(0);
        assertEquals("lottery", lottery[0]);
        assertEquals("https://m.shared.example/goods/g7", ((ShareInfo) lottery[2]).getUrl());
        // Indexes 3 and 4 are read only from the lottery call; the panel call is not checked past
        // index 2.
        assertEquals("9", lottery[3]);
        assertEquals("g7", lottery[4]);
    }
}
