/*
 * Drives the like button on the goods detail page for g7 and checks the sign-in gate, the
 * storeContent request, and how the count and icon follow each answer. A click first makes a
 * DeepLinkLoginHelper call that names the request, and Screens.idle then lets the request run. A
 * served answer to operate 1 raises the count from 4 to 5 and selects the icon. After serving
 * shared/none, the operate 0 request gets no answer and both stay as they were.
 * WorthbuyLikeHelper.loginInProgress must still end up cleared.
 */
package com.jd.lib.worthbuy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Like on the goods detail page: sign-in first, then storeContent; the icon and count follow the
 * answer, and a failed request leaves them as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class WorthbuyLikeHelperTest {

    @Before
    public void setUp() {
        Screens.reset("shared");
    }

    @Test
    public void likeSignsInThenFollowsTheAnswer() throws Exception {
        Intent intent = Screens.intent(WorthbuyDetailActivity.class)
                .putExtra("id", "g7").putExtra("srv", "s").putExtra("isInstation", true).putExtra("isInsideChannel", true);
        WorthbuyDetailActivity activity = Screens.start(intent, WorthbuyDetailActivity.class).get();
        TextView likeText = (TextView) activity.findViewById(R.id.like_text);
        assertEquals("4人点赞", likeText.getText().toString());

        activity.findViewById(R.id.like_layout).performClick();
        // Read before idle: the sign-in call is made on the click itself.
        assertEquals("WorthbuyLikeRequest", DeepLinkLoginHelper.calls().get(0)[3]);
        Screens.idle();
        HttpSetting like = HttpGroup.requests().get(HttpGroup.requests().size() - 1);
        assertEquals("storeContent", like.getFunctionId());
        JSONObject params = like.getJsonParams();
        assertEquals("g7", params.getString("contentId"));
        // operate 1 is sent for a like; the unlike below sends 0.
        assertEquals(1, params.getInt("operate"));
        assertEquals("5人点赞", likeText.getText().toString());
        assertTrue(activity.findViewById(R.id.like_button).isSelected());

        // The unlike finds no answer: the page keeps the liked state and count.
        Screens.serve("shared/none");
        activity.findViewById(R.id.like_layout).performClick();
        Screens.idle();
        // The unlike request is still sent; only its answer is missing.
        assertEquals(0, HttpGroup.requests().get(HttpGroup.requests().size() - 1).getJsonParams().getInt("operate"));
        assertEquals("5人点赞", likeText.getText().toString());
        assertTrue(activity.findViewById(R.id.like_button).isSelected());
        // The flag is a static field shared by every page, so it must be clear again even after a
        // failed answer.
        assertEquals(false, WorthbuyLikeHelper.loginInProgress);
    }
}
