// Stands in for the host app: values in its shared preferences file.
package com.weltetia.jdsdk.utils;

import android.content.SharedPreferences;

import com.weltetia.common.utils.CommonUtil;

public class SharedPreferencesUtil {

    private static SharedPreferences preferences() {
        return CommonUtil.getJdSharedPreferences();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
