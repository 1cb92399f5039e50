// Stands in for the host app: its share panels. Nothing is shown; each request is kept in calls() as
// {"panel", activity, shareInfo} or {"lottery", activity, shareInfo, bizType, contentId}.
package com.weltetia.common.utils;

import android.app.Activity;

import com.weltetia.common.entity.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareUtil {

    private static final List<Object[]> CALLS = new ArrayList<>();

    public static List<Object[]> calls() {
        return CALLS;
    }

    public static void panel(Activity activity, ShareInfo shareInfo) {
        CALLS.add(new Object[] {"panel", activity, shareInfo});
    }

    public static void lottery(Activity activity, ShareInfo shareInfo, String bizType, String contentId) {
        CALLS.add(new Object[] {"lottery", activity, shareInfo, bizType, contentId});
    }
}
