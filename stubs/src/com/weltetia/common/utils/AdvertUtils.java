// Stands in for the host app: its advert attribution values (si and unpl), kept in memory.
package com.weltetia.common.utils;

public class AdvertUtils {

    private static String si = "";
    private static String unpl = "";

    public static String getSi() {
        return si;
    }

    /** The unpl kept last, for a test to read. */
    public static String getUnpl() {
        return unpl;
    }

    public static void initData(String newSi, String newUnpl) {
        si = newSi;
        unpl = newUnpl;
    }
}
