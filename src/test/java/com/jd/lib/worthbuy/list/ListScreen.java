/*
 * Helpers that start the list activity with the extras its callers pass, then reach into the
 * running screen for its tab fragments, their RecyclerView and the adapter's entity names. reset
 * belongs before open in each test: it points the served content at a folder and empties the
 * ExposureManager maps and the CacheUtil page cache. Both of those are held by getInstance objects
 * that persist across tests. serve only switches the folder, for a change in the middle of a test.
 * All paths are relative to the list folder, so reset("none") serves list/none.
 */
package com.jd.lib.worthbuy.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.common.util.CacheUtil;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListFragment;
import com.weltetia.jdsdk.network.toolbox.FileService;

import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

/** Opens the list screen as WorthbuyNavigator does, on content from src/test/resources/server/list/. */
final class ListScreen {

    private ListScreen() {
    }

    /** Points the server stand-in at a content folder under src/test/resources/server/list. */
    static void serve(String folder) {
        Screens.serve("list/" + folder);
    }

    /** Resets as Screens.reset does, and clears the exposures and the page cache. */
    static void reset(String folder) throws Exception {
        Screens.reset("list/" + folder);
        // Both maps are cleared through reflection because the ExposureManager instance persists
        // across tests and would otherwise carry pending values and counts into the next test.
        for (String name : new String[] {"pendingValues", "counters"}) {
            Field values = ExposureManager.class.getDeclaredField(name);
            values.setAccessible(true);
            ((java.util.Map<?, ?>) values.get(ExposureManager.getInstance())).clear();
        }
        // the page cache outlives a test (its folder is fixed when first used): empty it
        Field cacheDir = CacheUtil.class.getDeclaredField("cacheDir");
        cacheDir.setAccessible(true);
        File[] cached = ((FileService.Directory) cacheDir.get(CacheUtil.getInstance())).getDir().listFiles();
        // listFiles returns null when the directory is missing or cannot be read, so that case is
        // treated as an empty cache.
        for (File file : cached == null ? new File[0] : cached) {
            file.delete();
        }
    }

    /** The extras of WorthbuyNavigator.openChannelList / openAlbumList, plus any given ones. */
    static ActivityController<WorthbuyListActivity> open(String channelTag, Bundle more) {
        Bundle bundle = new Bundle();
        bundle.putString("channelTag", channelTag);
        bundle.putBoolean("isInstation", true);
        // Only the worthbuy channel is given a channel extra; the album channel opens without one.
        if ("worthbuy".equals(channelTag)) {
            bundle.putString("channel", "ch7");
        }
        bundle.putBoolean("isInsideChannel", true);
        // The given extras are added last, so a key such as tabId overrides any default of the
        // same name.
        if (more != null) {
            bundle.putAll(more);
        }
        return Screens.start(Screens.intent(WorthbuyListActivity.class).putExtras(bundle), WorthbuyListActivity.class);
    }

    static WorthbuyListFragment tab(WorthbuyListActivity activity, int index) {
        // A tab is matched by its maidian_position argument rather than by its place in the
        // fragment list, because that list can hold other fragments too. The result is null if the
        // tab's fragment has not been created yet, for example before the pager has idled on it.
        return (WorthbuyListFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorthbuyListFragment && f.getArguments().getInt("maidian_position") == index)
                .findFirst().orElse(null);
    }

    static RecyclerView list(WorthbuyListFragment fragment) {
        return Screens.find(fragment.getView(), RecyclerView.class);
    }

    /** The tab's card at position, scrolled into view. */
    static View card(WorthbuyListFragment fragment, int position) {
        // Screens.show does the scrolling, so the card must be within the adapter's range and not
        // the trailing footer.
        return Screens.show(list(fragment), position);
    }

    /** The entity class names the tab's adapter holds, in order (the footer is not an entity). */
    static java.util.List<String> entities(WorthbuyListFragment fragment) {
        return Screens.entities(list(fragment));
    }
}
