// Stands in for the host app: its log, on android.util.Log. The flags say which levels a build logs;
// the stand-in is a release build (all off) unless a run turns them on.
package com.weltetia.corelib.utils;

public class Log {

    public static boolean D = false;
    public static boolean V = false;
    public static boolean E = false;

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        android.util.Log.d(tag, msg, tr);
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        android.util.Log.v(tag, msg, tr);
    }
}
