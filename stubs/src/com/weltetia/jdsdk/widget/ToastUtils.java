// Stands in for the host app: its toasts. Nothing is shown; each text is kept in calls() as
// {"longToast" or "shortToast", text}.
package com.weltetia.jdsdk.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ToastUtils {

    private static final List<Object[]> CALLS = new ArrayList<>();

    public static List<Object[]> calls() {
        return CALLS;
    }

    public static void longToast(Context context, String text) {
        CALLS.add(new Object[] {"longToast", text});
    }

    public static void shortToast(Context context, String text) {
        CALLS.add(new Object[] {"shortToast", text});
    }

    public static void shortToast(String text) {
        CALLS.add(new Object[] {"shortToast", text});
    }
}
