// Stands in for the host app: density conversions (second SDK), from the display.
package com.weltetia.sdk.utils;

import android.content.Context;

import com.weltetia.common.HostApplication;

public class DPIUtil {

    public static int dip2px(float dip) {
        return (int) (dip * HostApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The pixels for a length measured on a 720 pixel wide design. */
    public static int getWidthByDesignValue720(Context context, int designValue) {
        return designValue * context.getResources().getDisplayMetrics().widthPixels / 720;
    }
}
