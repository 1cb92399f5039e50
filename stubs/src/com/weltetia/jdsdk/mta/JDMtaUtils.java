// Stands in for the host app: its click, exposure and page-view tracking. Nothing is sent; every event
// is kept, in order, in events() as the method name followed by its string parameters.
package com.weltetia.jdsdk.mta;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JDMtaUtils {

    private static final List<String[]> EVENTS = Collections.synchronizedList(new ArrayList<String[]>());

    /** The events so far, in order (a test may clear it). */
    public static List<String[]> events() {
        return EVENTS;
    }

    private static void record(String... event) {
        EVENTS.add(event);
    }

    public static void onClick(Context context, String eventId, String className, String param) {
        record("onClick", eventId, className, param);
    }

    public static void onClickWithPageId(Context context, String eventId, String className, String param) {
        record("onClickWithPageId", eventId, className, param);
    }

    public static void onClickWithPageId(Context context, String eventId, String className, String param,
            String pageId) {
        record("onClickWithPageId", eventId, className, param, pageId);
    }

    public static void onClickWithPageId(Context context, String eventId, String className, String param,
            String pageParam, String pageId) {
        record("onClickWithPageId", eventId, className, param, pageParam, pageId);
    }

    public static void sendExposureData(Context context, String className, String pageId, String pageParam,
            String eventId, String eventParam, String p7, String p8, String p9) {
        record("sendExposureData", className, pageId, pageParam, eventId, eventParam, p7, p8, p9);
    }

    public static void sendCommonData(Context context, String eventId, String eventParam, String eventFunc,
            String className, String pageParam, String p7, String p8, String pageId, String p10) {
        record("sendCommonData", eventId, eventParam, eventFunc, className, pageParam, p7, p8, pageId, p10);
    }

    public static void sendPagePv(Context context, String className, String pageParam, String pageId, String p5) {
        record("sendPagePv", className, pageParam, pageId, p5);
    }
}
