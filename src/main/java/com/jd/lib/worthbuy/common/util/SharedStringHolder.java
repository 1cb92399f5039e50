/*
 * Lazily creates a single instance that holds one public mutable string, which any caller can read
 * or overwrite.
 */
package com.jd.lib.worthbuy.common.util;

public final class SharedStringHolder {
    private static SharedStringHolder instance;
    public String value;

    private SharedStringHolder() {
    }

    public static SharedStringHolder getInstance() {
        if (instance == null) {
            instance = new SharedStringHolder();
        }
        return instance;
    }
}
