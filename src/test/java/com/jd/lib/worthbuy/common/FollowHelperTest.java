package com.jd.lib.worthbuy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Follow on the author page: sign-in first, then discoveryFollow; the button and the follower
 * count show the state the answer gives, and a failed request only tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowHelperTest {

    @Before
    public void setUp() {
        System.setProperty("worthbuy.server", "src/test/resources/server/shared");
        HttpGroup.requests().clear();
        DeepLinkLoginHelper.calls().clear();
        ToastUtils.calls().clear();
        LoginUserBase.logout();
        FollowHelper.loginInProgress = false;
    }

    @After
    public void tearDown() {
        System.clearProperty("worthbuy.server");
    }

    @Test
    public void followAndUnfollowShowTheAnswer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorthbuyAuthorActivity.class).putExtra("authorId", "a9");
        WorthbuyAuthorActivity activity = Robolectric.buildActivity(WorthbuyAuthorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View followIcon = activity.findViewById(R.id.iv_zdm_authorpage_follow_icon);
        TextView follows = (TextView) activity.findViewById(R.id.tv_zdm_authorpage_total_follows);
        assertEquals("41 粉丝", follows.getText().toString());

        followIcon.performClick();
        assertEquals("WorthbuyFollowRequest", DeepLinkLoginHelper.calls().get(0)[3]);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject params = lastRequest().getJsonParams();
        assertEquals("discoveryFollow", lastRequest().getFunctionId());
        assertEquals("1", params.getString("action"));
        assertEquals("a9", params.getJSONArray("authorIDList").getString(0));
        assertTrue(followIcon.isSelected());
        assertEquals("42 粉丝", follows.getText().toString());

        followIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", lastRequest().getJsonParams().getString("action"));
        assertFalse(followIcon.isSelected());
        assertEquals("41 粉丝", follows.getText().toString());

        // No answer: the follow fails, the user is told and nothing changes.
        System.setProperty("worthbuy.server", "src/test/resources/server/shared/none");
        followIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注失败", ToastUtils.calls().get(ToastUtils.calls().size() - 1)[1]);
        assertFalse(followIcon.isSelected());
        assertEquals("41 粉丝", follows.getText().toString());
    }

    private static HttpSetting lastRequest() {
        return HttpGroup.requests().get(HttpGroup.requests().size() - 1);
    }
}
