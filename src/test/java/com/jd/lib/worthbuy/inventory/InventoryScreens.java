package com.jd.lib.worthbuy.inventory;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.worthbuy.view.holder.ExposedProductIds;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.task.TaskManager;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the inventory tests share: a started host screen for the navigator, the screen it asked
 * for, the texts a user sees and what was sent.
 */
final class InventoryScreens {

    static final String SERVER = "src/test/resources/server/inventory";

    private InventoryScreens() {
    }

    /**
     * Points the server stand-in at the inventory content, drops the EventBus subscribers of earlier
     * tests' screens and clears what the stand-ins and the exposed products recorded; signed out.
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
        ExposedProductIds.exposedIds.clear();
        LoginUserBase.logout();
    }

    static BaseActivity host() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Starts the screen the activity asked for with the Intent it built, and lets the answers arrive. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** TaskManager runs its tasks one after another: a task queued now runs after the page's. */
    static void waitForTasks() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        TaskManager.executeTask(() -> {
            done.countDown();
            return null;
        }, null);
        if (!done.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("tasks did not end");
        }
    }

    /** The last recorded analytics event with this id. */
    static String[] event(String eventId) {
        List<String[]> events = new ArrayList<>(JDMtaUtils.events());
        for (int i = events.size() - 1; i >= 0; i--) {
            for (String value : events.get(i)) {
                if (eventId.equals(value)) {
                    return events.get(i);
                }
            }
        }
        throw new AssertionError("no " + eventId);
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

    /** The list row showing the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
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
