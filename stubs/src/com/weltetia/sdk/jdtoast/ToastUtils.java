// Stands in for the host app: its centred toast. Nothing is shown; each text is kept in calls() as
// {"showToastInCenter", text}.
package com.weltetia.sdk.jdtoast;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ToastUtils {

    private static final List<Object[]> CALLS = new ArrayList<>();

    public static List<Object[]> calls() {
        return CALLS;
    }

    public static void showToastInCenter(Context context, String text) {
        CALLS.add(new Object[] {"showToastInCenter", text});
    }
}
