/*
 * Robolectric tests that click through the article page opened by ArticleScreens.open and check
 * what each action records. The actions are the products popup, follow, the author page, like,
 * share and the similar articles. Requests are read by index from HttpGroup: index 0 is the
 * article load, and later indexes follow the order of the clicks in the test. The tall screen lays
 * out every row, so withText can reach the similar articles at the end.
 */
package com.jd.lib.worthbuy.article;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.view.activity.ArticleDetailActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.jd.lib.worthbuy.Screens.idle;
import static com.jd.lib.worthbuy.Screens.reset;
import static com.jd.lib.worthbuy.Screens.startNext;
import static com.jd.lib.worthbuy.Screens.texts;
import static com.jd.lib.worthbuy.Screens.withText;
import static com.jd.lib.worthbuy.article.ArticleScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a reader does on the article page: the products popup, follow, the author page, like,
 * share and a similar article.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class ArticleActionsTest {

    @Before
    public void setUp() throws Exception {
        reset("article");
    }

    @Test
    public void productsPopupListsTheProductsAndOpensOneThroughCps() {
        ArticleDetailActivity page = open();

        page.findViewById(R.id.go_home_layout).performClick();
        // The popup is read from the application's shadow, and the looper is idled before its
        // content is checked.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idle();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The header counts the article's two products and lists both by name.
        assertTrue(texts(content).toString(), texts(content).containsAll(Arrays.asList("文中商品 (2个)", "Clay teapot", "Tea tray")));

        withText(content, "Tea tray").performClick();
        HttpSetting unpl = HttpGroup.requests().get(1);
        assertEquals("unplGenerate", unpl.getFunctionId());
        assertEquals("7002", unpl.getJsonParams().optString("sku"));
        assertEquals("u3", unpl.getJsonParams().optString("unionId"));
        // On the article page the union id is u3 and the channel is "worthbuy", where the album
        // page sends "superioralbum".
        assertEquals("worthbuy", unpl.getJsonParams().optString("channel"));
        assertEquals(7002L, ((Bundle) DeeplinkProductDetailHelper.calls().get(0)[2]).getLong("id"));
    }

    @Test
    public void followsLikesSharesAndOpensTheAuthorAndASimilarArticle() {
        ArticleDetailActivity page = open();

        View follow = page.findViewById(R.id.iv_follow_icon);
        follow.performClick();
        idle();
        HttpSetting sent = HttpGroup.requests().get(1);
        assertEquals("discoveryFollow", sent.getFunctionId());
        assertEquals("[\"w9\"]", sent.getJsonParams().optJSONArray("authorIDList").toString());
        assertTrue(follow.isSelected());
        // One follow click marks both follow icons, the author card's and the one with the
        // album-page id.
        assertTrue(page.findViewById(R.id.iv_zdm_albumpage_follow_icon).isSelected());

        withText(page.findViewById(R.id.recycler_view), "Mira").performClick();
        Object[] author = JumpUtil.calls().get(0);
        assertEquals("faxian_author", author[1]);
        assertEquals("w9", ((Bundle) author[3]).getString("authorId"));

        page.findViewById(R.id.like_layout).performClick();
        idle();
        // Like is request 2, after the load (0) and the follow (1).
        HttpSetting like = HttpGroup.requests().get(2);
        assertEquals("storeContent", like.getFunctionId());
        assertEquals("a100", like.getJsonParams().optString("contentId"));
        // The article starts at 5 likes, so one like shows 5 + 1 = 6.
        assertTrue(texts(page.findViewById(R.id.bottom_layout)).contains("6人点赞"));

        page.findViewById(R.id.title_share).performClick();
        // The article share goes through the lottery entry. Its element 3 is "10".
        Object[] lottery = ShareUtil.calls().get(0);
        assertEquals("lottery", lottery[0]);
        assertEquals("https://share.article.test/a100", ((ShareInfo) lottery[2]).getUrl());
        assertEquals("10", lottery[3]);

        withText(page.findViewById(R.id.recycler_view), "Matcha at home").performClick();
        // The two similar articles open differently: this one jumps through JumpUtil with des
        // "article", and the next starts another ArticleDetailActivity.
        assertEquals("article", ((JumpEntity) JumpUtil.calls().get(1)[2]).des);
        withText(page.findViewById(R.id.recycler_view), "Oolong basics").performClick();
        ArticleDetailActivity similar = startNext(page, ArticleDetailActivity.class);
        // The new page loads a101 as request 3. It is answered from the same fixture, so it shows
        // the same title.
        assertEquals("a101", HttpGroup.requests().get(3).getJsonParams().optString("id"));
        assertTrue(texts(similar.findViewById(R.id.recycler_view)).contains("Winter tea notes"));
    }
}
