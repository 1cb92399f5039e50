package com.jd.lib.worthbuy.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.worthbuy.common.util.CacheUtil;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListFragment;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.FileService;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/** Opens the list screen as WorthbuyNavigator does, on content from src/test/resources/server/list/. */
final class ListScreen {

    private ListScreen() {
    }

    /** Points the server stand-in at a content folder under src/test/resources/server/list. */
    static void serve(String folder) {
        System.setProperty("worthbuy.server", "src/test/resources/server/list/" + folder);
    }

    /** Serves the folder and clears what the stand-ins recorded, the page cache and sign-in. */
    static void reset(String folder) throws Exception {
        serve(folder);
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        HttpGroup.requests().clear();
        JDMtaUtils.events().clear();
        JumpUtil.calls().clear();
        ShareUtil.calls().clear();
        CommonBridge.calls().clear();
        DeepLinkLoginHelper.calls().clear();
        LoginUserBase.logout();
        for (String name : new String[] {"pendingValues", "counters"}) {
            Field values = ExposureManager.class.getDeclaredField(name);
            values.setAccessible(true);
            ((java.util.Map<?, ?>) values.get(ExposureManager.getInstance())).clear();
        }
        // the page cache outlives a test (its folder is fixed when first used): empty it
        Field cacheDir = CacheUtil.class.getDeclaredField("cacheDir");
        cacheDir.setAccessible(true);
        File[] cached = ((FileService.Directory) cacheDir.get(CacheUtil.getInstance())).getDir().listFiles();
        for (File file : cached == null ? new File[0] : cached) {
            file.delete();
        }
    }

    /** The extras of WorthbuyNavigator.openChannelList / openAlbumList, plus any given ones. */
    static ActivityController<WorthbuyListActivity> open(String channelTag, Bundle more) {
        Bundle bundle = new Bundle();
        bundle.putString("channelTag", channelTag);
        bundle.putBoolean("isInstation", true);
        if ("worthbuy".equals(channelTag)) {
            bundle.putString("channel", "ch7");
        }
        bundle.putBoolean("isInsideChannel", true);
        if (more != null) {
            bundle.putAll(more);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorthbuyListActivity.class).putExtras(bundle);
        ActivityController<WorthbuyListActivity> controller = Robolectric.buildActivity(WorthbuyListActivity.class, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static WorthbuyListFragment tab(WorthbuyListActivity activity, int index) {
        return (WorthbuyListFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorthbuyListFragment && f.getArguments().getInt("maidian_position") == index)
                .findFirst().orElse(null);
    }

    static RecyclerView list(WorthbuyListFragment fragment) {
        return findList(fragment.getView());
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The entity class names the tab's adapter holds, in order (the footer is not an entity). */
    static List<String> entities(WorthbuyListFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Object entity : ((AuthorCardAdapter) list(fragment).getAdapter()).getEntities()) {
            names.add(entity.getClass().getSimpleName());
        }
        return names;
    }

    /** The list requests sent, as "page" params in order. */
    static List<Integer> listPages() throws Exception {
        List<Integer> pages = new ArrayList<>();
        for (HttpSetting setting : HttpGroup.requests()) {
            if ("discZdmGoodsList".equals(setting.getFunctionId())) {
                pages.add(setting.getJsonParams().getInt("page"));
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

    /** The events the analytics stand-in recorded with this id (second item). */
    static List<String[]> events(String eventId) {
        List<String[]> out = new ArrayList<>();
        for (String[] event : JDMtaUtils.events()) {
            for (String part : event) {
                if (eventId.equals(part)) {
                    out.add(event);
                    break;
                }
            }
        }
        return out;
    }

    /** The first view of that type in the tree under view (itself included). */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
