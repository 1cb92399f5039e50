// Stands in for the host app: its status bar styling. Nothing is drawn; each request is kept in
// calls() as {"setStatusBarDarkMode" or "setStatusBarLightMode", activity}.
package com.weltetia.common.unification.statusbar;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnStatusBarTintUtil {

    private static final List<Object[]> CALLS = new ArrayList<>();

    public static List<Object[]> calls() {
        return CALLS;
    }

    public static void setStatusBarDarkMode(Activity activity) {
        CALLS.add(new Object[] {"setStatusBarDarkMode", activity});
    }

    public static void setStatusBarLightMode(Activity activity) {
        CALLS.add(new Object[] {"setStatusBarLightMode", activity});
    }
}
