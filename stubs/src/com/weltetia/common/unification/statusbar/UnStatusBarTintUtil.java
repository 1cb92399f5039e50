// Stands in for the host app: its status bar styling. Nothing is drawn.
package com.weltetia.common.unification.statusbar;

import android.app.Activity;

public class UnStatusBarTintUtil {

    public static void setStatusBarDarkMode(Activity activity) {
    }

    public static void setStatusBarLightMode(Activity activity) {
    }
}
