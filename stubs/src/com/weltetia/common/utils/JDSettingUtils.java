// Stands in for the host app: its user settings, in the host's shared preferences.
package com.weltetia.common.utils;

public class JDSettingUtils {

    /** Whether videos play by themselves on Wi-Fi; on unless the user turned it off. */
    public static boolean isWifiVideoAutoPlay() {
        return CommonUtil.getJdSharedPreferences().getBoolean("wifiVideoAutoPlay", true);
    }
}
