/*
 * Drives the follow icon on the author page for author a9 and checks the sign-in gate, the
 * discoveryFollow request, and the UI after each answer. A click first goes through
 * DeepLinkLoginHelper, and Screens.idle then lets the request run and its answer arrive. Each
 * toggle is checked by the action parameter, the icon's selected state and the follower count
 * text, which goes from 41 to 42 on follow and back on unfollow. Serving shared/none leaves the
 * third request without an answer, which must change nothing and show a toast.
 */
package com.jd.lib.worthbuy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Follow on the author page: sign-in first, then discoveryFollow; the button and the follower
 * count show the state the answer gives, and a failed request only tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowHelperTest {

    @Before
    public void setUp() {
        // Resets the content and the logged requests, sign-in calls and toasts, so the indexes
        // read below only see this test.
        Screens.reset("shared");
    }

    @Test
    public void followAndUnfollowShowTheAnswer() throws Exception {
        Intent intent = Screens.intent(WorthbuyAuthorActivity.class).putExtra("authorId", "a9");
        WorthbuyAuthorActivity activity = Screens.start(intent, WorthbuyAuthorActivity.class).get();
        View followIcon = activity.findViewById(R.id.iv_zdm_authorpage_follow_icon);
        TextView follows = (TextView) activity.findViewById(R.id.tv_zdm_authorpage_total_follows);
        assertEquals("41 粉丝", follows.getText().toString());

        followIcon.performClick();
        // Index 3 of the logged sign-in call names the request; it is read before idle, so the
        // call is made on the click itself.
        assertEquals("WorthbuyFollowRequest", DeepLinkLoginHelper.calls().get(0)[3]);
        Screens.idle();
        JSONObject params = lastRequest().getJsonParams();
        assertEquals("discoveryFollow", lastRequest().getFunctionId());
        // Action 1 is sent for a follow; the unfollow below sends 2.
        assertEquals("1", params.getString("action"));
        assertEquals("a9", params.getJSONArray("authorIDList").getString(0));
        assertTrue(followIcon.isSelected());
        assertEquals("42 粉丝", follows.getText().toString());

        followIcon.performClick();
        Screens.idle();
        assertEquals("2", lastRequest().getJsonParams().getString("action"));
        assertFalse(followIcon.isSelected());
        assertEquals("41 粉丝", follows.getText().toString());

        // No answer: the follow fails, the user is told and nothing changes.
        Screens.serve("shared/none");
        followIcon.performClick();
        Screens.idle();
        // Reads the text, at index 1, of the most recent toast.
        assertEquals("关注失败", ToastUtils.calls().get(ToastUtils.calls().size() - 1)[1]);
        assertFalse(followIcon.isSelected());
        assertEquals("41 粉丝", follows.getText().toString());
    }

    private static HttpSetting lastRequest() {
        // Takes the last logged request, so each check reads the request the latest click sent.
        return HttpGroup.requests().get(HttpGroup.requests().size() - 1);
    }
}
