package com.jd.lib.worthbuy.like;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opens the like page and the author page as their users do, on content from src/test/resources/server/like/. */
final class LikeScreens {

    private LikeScreens() {
    }

    /** Points the server stand-in at a content folder and clears what the stand-ins recorded. */
    static void reset(String folder) throws Exception {
        System.setProperty("worthbuy.server", "src/test/resources/server/" + folder);
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        HttpGroup.requests().clear();
        JDMtaUtils.events().clear();
        JumpUtil.calls().clear();
        ShareUtil.calls().clear();
        DeepLinkLoginHelper.calls().clear();
        LoginUserBase.logout();
        FollowHelper.loginInProgress = false;
    }

    /** WorthbuyNavigator.openLikeAfterLogin from a host screen: sign-in, then the like page for request 9. */
    static WorthbuyLikeActivity openLikePage(String channel) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new WorthbuyNavigator().openLikeAfterLogin(host, channel, "WorthbuyListPageRequestLogin");
        idle();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        WorthbuyLikeActivity activity = Robolectric.buildActivity(WorthbuyLikeActivity.class, started.intent).setup().get();
        idle();
        return activity;
    }

    /** The author page as the host opens it for the "faxian_author" route, with the authorId extra. */
    static WorthbuyAuthorActivity openAuthorPage(String authorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorthbuyAuthorActivity.class).putExtra("authorId", authorId);
        WorthbuyAuthorActivity activity = Robolectric.buildActivity(WorthbuyAuthorActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The like page's tab fragment of the given class. */
    static <T extends Fragment> T tab(WorthbuyLikeActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The requests sent with this functionId, in order. */
    static List<HttpSetting> requests(String functionId) {
        List<HttpSetting> out = new ArrayList<>();
        for (HttpSetting setting : HttpGroup.requests()) {
            if (functionId.equals(setting.getFunctionId())) {
                out.add(setting);
            }
        }
        return out;
    }

    /** All visible texts under view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
