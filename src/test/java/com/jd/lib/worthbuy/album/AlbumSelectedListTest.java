/*
 * Robolectric tests of the album selection guide, started with tagId t9, sids "7,8" and activityId
 * 12. They check its paged discZdmNewTagAggList requests and the rows it draws. Page numbers are
 * read back from the recorded HttpGroup requests or from Screens.pages. Between loads, the tests
 * switch fixture sets with Screens.serve and Screens.reset: "none" fails every page, "firstonly"
 * answers only page 1, and "album" answers pages 1 and 2 with an empty page 3. On the tall default
 * screen, paging runs on its own until the empty page; the short-screen test pages by scrolling.
 */
package com.jd.lib.worthbuy.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.view.activity.AlbumSelectedList;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.jd.lib.worthbuy.Screens.idle;
import static com.jd.lib.worthbuy.Screens.texts;
import static com.jd.lib.worthbuy.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The album selection guide, opened by the host with tagId, sids and activityId, on the content of
 * src/test/resources/server/album (two pages of cards, the third empty).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AlbumSelectedListTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset("album");
    }

    @Test
    public void showsHeaderIndexRowsAndCardsPageByPageAndOpensACard() {
        AlbumSelectedList page = open().get();

        HttpSetting first = HttpGroup.requests().get(0);
        assertEquals("discZdmNewTagAggList", first.getFunctionId());
        // activityId was put as an int, so it is sent as the number 12, while sids stays the
        // string "7,8".
        assertEquals("{\"tagId\":\"t9\",\"subPosition\":95,\"sids\":\"7,8\",\"activityId\":12,\"page\":1}",
                first.getJsonParams().toString());
        assertEquals(2, HttpGroup.requests().get(1).getJsonParams().optInt("page"));
        assertEquals(3, HttpGroup.requests().get(2).getJsonParams().optInt("page"));
        // Page 3 comes back empty, and exactly three requests are made, so an empty page ends
        // paging with no page 4.
        assertEquals(3, HttpGroup.requests().size());
        List<String> texts = texts(page.findViewById(R.id.pull_to_refresh_RV));
        // The sublist runs from the header to the row before the footer. The last text is the
        // footer, checked next.
        assertEquals(Arrays.asList("好物精选", "编辑挑选", "人气榜", "春日野餐", "阿木", "露营灯", "阿木",
                "新品榜", "保温杯", "小北"), texts.subList(texts.indexOf("好物精选"), texts.size() - 1));
        assertTrue(texts.get(texts.size() - 1).startsWith("没有更多"));

        withText(page.findViewById(R.id.pull_to_refresh_RV), "露营灯").performClick();
        Object[] jump = JumpUtil.calls().get(0);
        assertEquals("execJump", jump[0]);
        assertEquals("productDetail", ((JumpEntity) jump[2]).des);
        assertEquals("7002", ((JumpEntity) jump[2]).getParamValue("skuId"));
        // The card jumps through execJump to productDetail with sku 7002, and isInsideChannel is
        // the Boolean true.
        assertEquals(true, ((JumpEntity) jump[2]).getParamValue("isInsideChannel"));
    }

    @Test
    public void failedFirstPageShowsTheErrorViewAndAFailedLaterPageRetriesFromTheFooter() {
        Screens.serve("album/none");
        ActivityController<AlbumSelectedList> failed = open();
        assertTrue(failed.get().findViewById(com.weltetia.common.R.id.jd_tip_button).isShown());
        // The failed screen is torn down before the next one opens.
        failed.pause().stop().destroy();

        // the first page comes, the second fails
        Screens.serve("album/firstonly");
        // Clearing the log here means the pages array below counts only the second screen's
        // requests.
        HttpGroup.requests().clear();
        AlbumSelectedList page = open().get();
        View list = page.findViewById(R.id.pull_to_refresh_RV);
        assertTrue(texts(list).contains("春日野餐"));

        Screens.serve("album");
        // The footer retry text replaces the footer after page 2 fails. Clicking it after
        // switching back to "album" re-asks page 2.
        withText(list, "加载失败了,点击重新加载").performClick();
        idle();
        assertTrue(texts(list).contains("保温杯"));
        int[] pages = new int[HttpGroup.requests().size()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = HttpGroup.requests().get(i).getJsonParams().optInt("page");
        }
        // Page 1 succeeds, page 2 fails, page 2 is retried, and page 3 is empty and ends paging:
        // [1, 2, 2, 3].
        assertEquals("[1, 2, 2, 3]", Arrays.toString(pages));
    }

    @Test
    @Config(qualifiers = "w360dp-h470dp")
    public void pagingWaitsOnAnErrorOrAFailedPageRetriesItAndStopsAtTheEnd() {
        // page 1 fails: no page is asked behind the error view, and its retry brings page 1 and the header
        Screens.serve("album/none");
        AlbumSelectedList failed = open().get();
        Screens.retry(failed, "album");
        RecyclerView list = Screens.find(failed.findViewById(R.id.pull_to_refresh_RV), RecyclerView.class);
        Screens.scroll(list, 3, -400);
        assertTrue(texts(list).contains("编辑挑选"));
        // The first two requests are both page 1, the failed one and its retry. No page 2 was
        // asked while the error view showed.
        assertEquals(Arrays.asList("1", "1"), Screens.pages("discZdmNewTagAggList").subList(0, 2));

        // page 2 fails: scrolling asks nothing; the footer's retry brings page 2, the empty page 3 ends paging
        Screens.reset("album/firstonly");
        list = Screens.find(open().get().findViewById(R.id.pull_to_refresh_RV), RecyclerView.class);
        // Scrolling to the end asks for page 2, which fails under "firstonly".
        Screens.scroll(list, 3, 400);
        Screens.serve("album");
        withText(list, "加载失败了,点击重新加载").performClick();
        idle();
        Screens.scroll(list, 3, 400);
        assertTrue(texts(list).contains("保温杯"));
        Screens.scroll(list, 2, -400);
        // Scrolling away and back after the empty page 3 asks nothing more, so the log stays [1,
        // 2, 2, 3].
        Screens.scroll(list, 3, 400);
        assertEquals(Arrays.asList("1", "2", "2", "3"), Screens.pages("discZdmNewTagAggList"));
    }

    /** Starts the screen as the host does. */
    private static ActivityController<AlbumSelectedList> open() {
        // Starts the screen directly with an intent built by Screens, not through the navigator.
        return Screens.start(Screens.intent(AlbumSelectedList.class).putExtra("tagId", "t9").putExtra("sids", "7,8")
                .putExtra("activityId", 12), AlbumSelectedList.class);
    }
}
