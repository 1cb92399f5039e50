/*
 * Holds one lazily created map from string keys to Long timestamps in a holder-class singleton,
 * which is created on the first getInstance call.
 */
package com.jd.lib.worthbuy.common.util;

import java.util.HashMap;

public final class TimestampCache {
    private HashMap<String, Long> timestamps;

    private TimestampCache() {
    }

    public static final TimestampCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final HashMap<String, Long> getTimestamps() {
        if (timestamps == null) {
            timestamps = new HashMap<>();
        }
        return timestamps;
    }

    /**
     * clearTimestamps empties the current map, so references callers hold see it empty. reset
     * drops the map instead, so an old reference no longer sees the map that getTimestamps creates
     * next.
     */
    public final void clearTimestamps() {
        getTimestamps().clear();
    }

    public final void reset() {
        timestamps = null;
    }

    private static final class InstanceHolder {
        private static final TimestampCache INSTANCE = new TimestampCache();
    }
}
