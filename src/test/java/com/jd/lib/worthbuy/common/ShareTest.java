package com.jd.lib.worthbuy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The title's share: the host share panel with the page's ShareInfo, or the gift lottery when the
 * page's info carries the share bonus.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() {
        System.setProperty("worthbuy.server", "src/test/resources/server/shared");
        ShareUtil.calls().clear();
    }

    @Test
    public void titleShareOpensPanelOrGiftLottery() throws Exception {
        Activity author = start(new Intent(RuntimeEnvironment.getApplication(), WorthbuyAuthorActivity.class)
                .putExtra("authorId", "a9"));
        author.findViewById(R.id.title_share).performClick();
        assertEquals(1, ShareUtil.calls().size());
        Object[] panel = ShareUtil.calls().get(0);
        assertEquals("panel", panel[0]);
        assertSame(author, panel[1]);
        assertEquals("https://m.shared.example/author/a9?cate=0", ((ShareInfo) panel[2]).getUrl());

        ShareUtil.calls().clear();
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), WorthbuyDetailActivity.class)
                .putExtra("id", "g7").putExtra("srv", "s"));
        detail.findViewById(R.id.title_share).performClick();
        assertEquals(1, ShareUtil.calls().size());
        Object[] lottery = ShareUtil.calls().get(0);
        assertEquals("lottery", lottery[0]);
        assertEquals("https://m.shared.example/goods/g7", ((ShareInfo) lottery[2]).getUrl());
        assertEquals("9", lottery[3]);
        assertEquals("g7", lottery[4]);
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
