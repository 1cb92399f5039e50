// Stands in for the host app: a toast. Nothing is shown; each text is kept in calls() as
// {"showToast", text}.
package com.weltetia.common.utils;

import java.util.ArrayList;
import java.util.List;

public class ToastUtil {

    private static final List<Object[]> CALLS = new ArrayList<>();

    public static List<Object[]> calls() {
        return CALLS;
    }

    public static void showToast(String text) {
        CALLS.add(new Object[] {"showToast", text});
    }
}
