/*
 * Robolectric tests of what the article page draws from the article fixtures: content blocks,
 * tags, author card, similar articles and the bottom bar. They also cover the backflow variant
 * with its rebate block and title-bar author, the missing-article toast, and retry after a failed
 * load. Rows are checked by their texts and by counting child view types in the RecyclerView. The
 * tests share WorthbuyConfig's showComment flag, so tearDown puts it back after each test.
 */
package com.jd.lib.worthbuy.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.view.activity.ArticleDetailActivity;
import com.jd.lib.worthbuy.view.view.ArticleDetailInsertVideoView;
import com.jd.lib.worthbuy.view.view.ArticleImgView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.jd.lib.worthbuy.Screens.idle;
import static com.jd.lib.worthbuy.Screens.reset;
import static com.jd.lib.worthbuy.Screens.texts;
import static com.jd.lib.worthbuy.article.ArticleScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The article page opened as WorthbuyNavigator.openArticleDetail opens it, on the content of
 * src/test/resources/server/article (a tea article with every block type, two tags, two similar
 * articles).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class ArticleDetailTest {

    @Before
    public void setUp() throws Exception {
        reset("article");
    }

    @After
    public void tearDown() {
        // WorthbuyConfig is a shared instance, so a showComment left true by one test would change
        // the page in later tests.
        WorthbuyConfig.getInstance().showComment = false;
    }

    @Test
    public void showsBlocksTagsAuthorCardSimilarArticlesAndBottomBar() {
        ArticleDetailActivity page = open();

        HttpSetting sent = HttpGroup.requests().get(0);
        assertEquals("jdDiscoveryArticleDetail", sent.getFunctionId());
        // The request holds only the id and subPosition "14". The exact string also fixes the key
        // order.
        assertEquals("{\"id\":\"a100\",\"subPosition\":\"14\"}", sent.getJsonParams().toString());
        List<String> texts = texts(page.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Winter tea notes", "Mira", "Warm the pot first.",
                "Green tea", "Clay teapot", "¥59", "¥35", "Enjoy slowly.", "Tea", "Winter", "7 篇合集", "40 粉丝",
                "更多文章推荐", "Oolong basics", "Matcha at home")));
        ViewGroup list = page.findViewById(R.id.recycler_view);
        assertEquals(2, count(list, ArticleImgView.class));
        assertEquals(1, count(list, ArticleDetailInsertVideoView.class));
        // The bottom bar shows the product count (2) and the like count (5) from the fixture.
        assertEquals("商品 (2)", ((TextView) page.findViewById(R.id.go_home_text)).getText().toString());
        assertEquals("5人点赞", ((TextView) page.findViewById(R.id.like_text)).getText().toString());
        assertTrue(page.findViewById(R.id.bottom_layout).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void rebateBlockReplacesTheEndAuthorCardAndTheTitleBarShowsTheAuthor() {
        // The backflow content is loaded with zdmCommonArticleDetail and shows showComment set to
        // true.
        Screens.serve("article/backflow");
        WorthbuyConfig.getInstance().showComment = true;
        ArticleDetailActivity page = open();

        assertEquals("zdmCommonArticleDetail", HttpGroup.requests().get(0).getFunctionId());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // On a 300dp screen, scrolling 330px moves the top of the article away, so the author
        // block in the title bar shows.
        list.scrollBy(0, 330);
        View topAuthor = page.findViewById(R.id.author_layout);
        assertTrue(topAuthor.isShown());
        assertEquals("Mira", ((TextView) page.findViewById(R.id.author_name)).getText().toString());
        assertTrue(page.findViewById(R.id.follow_view).isSelected());
        topAuthor.performClick();
        assertEquals("faxian_author", JumpUtil.calls().get(0)[1]);
        // The album-page author name is not in this layout at all, so findViewById returns null.
        assertTrue(page.findViewById(R.id.tv_zdm_albumpage_author_name) == null);
        // In the backflow content the rebate block is at adapter position 4. Clicking it jumps
        // with des "rebate".
        list.getLayoutManager().findViewByPosition(4).performClick();
        assertEquals("rebate", ((JumpEntity) JumpUtil.calls().get(1)[2]).des);

        // without products the floating like icon stays, and the bottom bar is hidden
        ViewGroup root = page.findViewById(R.id.root);
        // The floating like icon is added as the root's last child, so it is reached by position,
        // not by id.
        View likeIcon = root.getChildAt(root.getChildCount() - 1);
        assertFalse(page.findViewById(R.id.bottom_layout).isShown());
        likeIcon.performClick();
        idle();
        assertEquals("storeContent", HttpGroup.requests().get(1).getFunctionId());
        // Liking shows 1人点赞 on the icon itself, since the bottom bar is hidden here.
        assertEquals("[1人点赞]", texts(likeIcon).toString());
    }

    @Test
    public void missingArticleClosesAndFailedLoadRetries() {
        Screens.serve("article/missing");
        // A missing article shows the toast and finishes the page.
        ArticleDetailActivity gone = open();
        assertEquals("此经验内容不存在", ToastUtils.calls().get(0)[1]);
        assertTrue(gone.isFinishing());

        Screens.serve("article/none");
        ArticleDetailActivity page = open();
        // After the failed load, Screens.retry switches back to the article fixtures and retries
        // on the same page.
        Screens.retry(page, "article");
        assertTrue(texts(page.findViewById(R.id.recycler_view)).contains("Warm the pot first."));
    }

    /**
     * Counts only direct children of the list. Views nested inside a row are not counted, so each
     * block type must be a row of its own.
     */
    private static int count(ViewGroup list, Class<?> type) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += type.isInstance(list.getChildAt(i)) ? 1 : 0;
        }
        return n;
    }
}
