package com.jd.lib.worthbuy.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/** Opens the tag, column and promotion screens as the module does, on content from src/test/resources/server/tag/. */
final class TagScreens {

    private TagScreens() {
    }

    /** Points the server stand-in at a content folder and clears what the stand-ins recorded. */
    static void reset(String folder) throws Exception {
        System.setProperty("worthbuy.server", "src/test/resources/server/tag" + folder);
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        HttpGroup.requests().clear();
        JDMtaUtils.events().clear();
        JumpUtil.calls().clear();
        ShareUtil.calls().clear();
        DeeplinkProductDetailHelper.calls().clear();
        LoginUserBase.logout();
    }

    /** A host screen from which the module's navigator opens a page. */
    static BaseActivity host() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** The Intent that from started, cleared from its record. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs the navigator call on a host screen, then starts the screen it asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Consumer<BaseActivity> navigatorCall) throws Exception {
        BaseActivity host = host();
        navigatorCall.accept(host);
        Intent intent = started(host);
        ActivityController<T> controller = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Scrolls the list by dy pixels (as a finger would) and lets the answers arrive. */
    static void scroll(RecyclerView list, int dy) {
        list.scrollBy(0, dy);
        idle();
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
    }

    /** Scrolls the list to the row at position and gives its view. */
    static View show(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The "page" params of the requests sent to functionId, in order. */
    static List<String> pages(String functionId) throws Exception {
        List<String> pages = new ArrayList<>();
        for (HttpSetting setting : HttpGroup.requests()) {
            if (functionId.equals(setting.getFunctionId())) {
                pages.add(setting.getJsonParams().getString("page"));
            }
        }
        return pages;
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

    /** The click events the analytics stand-in recorded with this event id. */
    static List<String[]> clicks(String eventId) {
        List<String[]> out = new ArrayList<>();
        for (String[] event : JDMtaUtils.events()) {
            if (event.length > 1 && eventId.equals(event[1])) {
                out.add(event);
            }
        }
        return out;
    }
}
