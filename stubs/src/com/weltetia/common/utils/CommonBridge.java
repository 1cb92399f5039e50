// Stands in for the host app: its web page screen. Nothing is started; each request is kept in
// calls() as {"goToMWithUrl", activity, url}.
package com.weltetia.common.utils;

import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonBridge {

    private static final List<Object[]> CALLS = new ArrayList<>();

    public static List<Object[]> calls() {
        return CALLS;
    }

    public static void goToMWithUrl(BaseActivity activity, String url) {
        CALLS.add(new Object[] {"goToMWithUrl", activity, url});
    }
}
