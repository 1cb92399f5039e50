/*
 * Buffers exposure values per key and turns them into exposure sends. Callers add values with
 * addValue. A report method then queues a task on TaskManager, and that task calls
 * popJoinedValues, which takes the whole set for its key, joins it, and leaves the key empty for
 * the next round. Direct reports such as reportExpose skip the buffer. A separate map holds
 * integer counts per key, and every caller shares the one instance from getInstance.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.task.TaskManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ExposureManager {
    private ConcurrentHashMap<String, Integer> counters = new ConcurrentHashMap<>();
    /**
     * Holds a set for a key only while that set holds at least one value, because addValue creates
     * the set together with its first value and popJoinedValues removes it whole.
     */
    private ConcurrentHashMap<String, Set<String>> pendingValues = new ConcurrentHashMap<>();

    private ExposureManager() {
    }

    ExposureManager(byte b) {
        this();
    }

    /**
     * INSTANCE is built the first time getInstance touches this holder.
     */
    static final class ExposureManagerHolder {
        static ExposureManager INSTANCE = new ExposureManager((byte) 0);
    }

    public static ExposureManager getInstance() {
        return ExposureManagerHolder.INSTANCE;
    }

    public final void addValue(String key, String value) {
        // Calls with a null or empty key or value are ignored.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
            Set<String> values;
            // Lookup, creation and the add are done under one lock, so two threads cannot install
            // different sets for the same key and no value goes into a set that a pop removed.
            synchronized (this) {
                values = this.pendingValues.get(key);
                if (values == null) {
                    Set<String> orderedValues = new LinkedHashSet<>();
                    values = Collections.synchronizedSet(orderedValues);
                    this.pendingValues.put(key, values);
                }
                // Only the first insertion counts, so the order follows first sight: adding a, b
                // and then a again under one key pops as a_b with an underscore.
                if (!values.contains(value)) {
                    values.add(value);
                }
            }
        }
    }

    public final String popJoinedValues(String key, String separator) {
        Set<String> values;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (this) {
            values = this.pendingValues.get(key);
            if (values == null) {
                return null;
            }
            // Removing the set under the lock hands it to this caller alone; addValue calls made
            // after this point start a fresh set for the next report.
            this.pendingValues.remove(key);
        }
        Iterator<String> it = values.iterator();
        StringBuilder builder = new StringBuilder();
        // Values beyond the 500th stay in the removed set and are never sent.
        int i = 0;
        // joins at most 500 values
        while (it.hasNext() && i < 500) {
            builder.append(it.next()).append(separator);
            i++;
        }
        // drops the trailing separator
        builder.deleteCharAt(builder.length() - 1);
        // For values a and b with separator _, the builder holds a_b_ and the result is a_b.
        return builder.toString();
    }

    public final void putCount(String key, int count) {
        if (!TextUtils.isEmpty(key)) {
            this.counters.put(key, count);
        }
    }

    public final int getCount(String key) {
        // An empty or unknown key reads as 0.
        if (!TextUtils.isEmpty(key) && this.counters.containsKey(key)) {
            synchronized (this) {
                return this.counters.get(key).intValue();
            }
        }
        return 0;
    }

    public final void clearCounts() {
        synchronized (this) {
            this.counters.clear();
        }
    }

    /**
     * Each report method builds one task and queues it; the pop and the send happen inside that
     * task's run, not during this call.
     */
    public final void reportCarouselExposure(Context context, String key, String prefix, String separator, String eventId, String className, String pageParam, String pageId) {
        TaskManager.executeTask(new CarouselExposeTask(this, key, separator, prefix, context, className, pageId, pageParam, eventId), null);
    }

    public final void reportAlbumExposure(Context context, String eventId, String className, String key, String firstSegment, String secondSegment, String pageId) {
        TaskManager.executeTask(new AlbumExposeTask(this, key, firstSegment, secondSegment, context, className, pageId, eventId), null);
    }

    public final void reportActivityExposure(BaseActivity activity, String eventId, String className, String pageId, String eventParam, String pageParam) {
        TaskManager.executeTask(new ActivityExposeTask(this, activity, className, pageId, pageParam, eventId, eventParam), null);
    }

    public final void reportListExposure(WorthbuyListActivity worthbuyListActivity, String key) {
        TaskManager.executeTask(new ListExposeTask(this, key, worthbuyListActivity), null);
    }

    public final void reportVideoExposure(BaseActivity activity, String key, String pageParam) {
        TaskManager.executeTask(new VideoExposeTask(this, key, activity, pageParam), null);
    }

    public final void reportColumnExposure(BaseActivity activity, String prefix) {
        TaskManager.executeTask(new ColumnExposeTask(this, prefix, activity), null);
    }

    public final void reportPictureExposure(BaseActivity activity, String firstSegment, String secondSegment, String thirdSegment) {
        TaskManager.executeTask(new PictureExposeTask(this, firstSegment, secondSegment, thirdSegment, activity), null);
    }

    public final void reportSuperiorAlbumBanner(BaseActivity activity, String pageId) {
        // Unlike the task-based reports, this pops on the caller's thread and then sends the
        // joined banner values through reportExpose.
        String popJoinedValues = popJoinedValues("SuperiorAlbumList_CarouselBannerExpo", "_");
        // Nothing is sent when no values were pending.
        if (!TextUtils.isEmpty(popJoinedValues)) {
            ExposureManagerHolder.INSTANCE.reportExpose(activity, "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumListActivity", pageId, "SuperiorAlbumList_CarouselBannerExpo", popJoinedValues);
        }
    }

    public final void reportExpose(Context context, String className, String pageId, String eventId, String eventParam) {
        TaskManager.executeTask(new ExposeTask(this, context, className, pageId, eventId, eventParam), null);
    }

    public final void reportExposeWithSource(Context context, String className, String pageId, String pageParam, String eventId, String eventParam) {
        TaskManager.executeTask(new ExposeTaskWithSource(this, context, className, pageId, pageParam, eventId, eventParam), null);
    }
}
