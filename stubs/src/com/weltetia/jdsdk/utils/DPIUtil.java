// Stands in for the host app: screen sizes and density conversions, from the application's display.
package com.weltetia.jdsdk.utils;

import android.util.DisplayMetrics;

import com.weltetia.common.HostApplication;

public class DPIUtil {

    private static DisplayMetrics metrics() {
        return HostApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dip) {
        return (int) (dip * metrics().density + 0.5f);
    }

    /** The pixels for a length measured on a 720 pixel wide design. */
    public static int getWidthByDesignValue720(int designValue) {
        return designValue * getWidth() / 720;
    }

    /** The pixels for a length measured on a 750 pixel wide design. */
    public static int getWidthByDesignValue750(int designValue) {
        return designValue * getWidth() / 750;
    }

    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int getHeight() {
        return metrics().heightPixels;
    }
}
