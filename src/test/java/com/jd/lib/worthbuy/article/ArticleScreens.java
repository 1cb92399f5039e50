package com.jd.lib.worthbuy.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.ArticleDetailActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the article tests share: the page opened as WorthbuyNavigator.openArticleDetail opens it,
 * and the texts a user sees.
 */
final class ArticleScreens {

    static final String SERVER = "src/test/resources/server/article";

    private ArticleScreens() {
    }

    /**
     * Points the server stand-in at the article content, drops the EventBus subscribers of earlier
     * tests' screens and clears what the stand-ins recorded; signed out.
     */
    static void reset() throws Exception {
        System.setProperty("worthbuy.server", SERVER);
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        HttpGroup.requests().clear();
        JDMtaUtils.events().clear();
        JumpUtil.calls().clear();
        ShareUtil.calls().clear();
        ToastUtils.calls().clear();
        DeeplinkProductDetailHelper.calls().clear();
        LoginUserBase.logout();
        WorthbuyLikeHelper.loginInProgress = false;
        FollowHelper.loginInProgress = false;
    }

    /** Opens article a100 from a host screen through the navigator, and lets the answers arrive. */
    static ArticleDetailActivity open() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        WorthbuyNavigator.openArticleDetail(host, "a100", "Tea", "t1", 9);
        return startNext(host);
    }

    /** Starts the article page the activity asked for with the Intent it built. */
    static ArticleDetailActivity startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!ArticleDetailActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        idle();
        return page;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts shown in the page's list. */
    static List<String> texts(Activity page) {
        return texts(page.findViewById(R.id.recycler_view));
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, null, null, texts);
        return texts;
    }

    /** The nearest view that takes clicks around the visible text. */
    static View withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found, null);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void collect(View view, String text, List<View> found, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String value = ((TextView) view).getText().toString();
            if (texts != null) {
                texts.add(value);
            } else if (value.equals(text)) {
                found.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found, texts);
            }
        }
    }
}
