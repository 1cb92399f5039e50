/*
 * Checks that exposure values added per key through the ExposureManager singleton reach the
 * analytics event log as one joined record when the goods detail page stops, and only once. The
 * singleton outlives each test, so setUp drains both keys first; leftover values would change the
 * joined string. The test starts the page, adds values, clears the logged events, then drives the
 * lifecycle to stop. It waits for background tasks before reading the events, because the send
 * runs off the main thread.
 */
package com.jd.lib.worthbuy.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposure values collected per key (each once, in order) and sent off the main thread to the
 * analytics stand-in when the page reports them (the goods detail page does on stop).
 */
@RunWith(RobolectricTestRunner.class)
public class ExposureManagerTest {

    @Before
    public void setUp() {
        Screens.serve("shared");
        // Popping a key empties it, so each test starts with no values under g7 or other; the
        // returned string is dropped.
        ExposureManager.getInstance().popJoinedValues("g7", "&");
        ExposureManager.getInstance().popJoinedValues("other", "&");
    }

    @Test
    public void pageSendsCollectedValuesOnStop() throws Exception {
        Intent intent = Screens.intent(WorthbuyDetailActivity.class)
                .putExtra("id", "g7").putExtra("srv", "s").putExtra("channel", "ch");
        ActivityController<WorthbuyDetailActivity> controller = Screens.start(intent, WorthbuyDetailActivity.class);
        ExposureManager.getInstance().addValue("g7", "s1");
        ExposureManager.getInstance().addValue("g7", "s2");
        // The repeated s1 is kept only once, which is why the sent value below is s1&s2 and not
        // s1&s2&s1.
        ExposureManager.getInstance().addValue("g7", "s1");
        // A value under a different key, which the page's report for g7 must leave in place.
        ExposureManager.getInstance().addValue("other", "x");
        // Cleared after the page has started, so only events caused by the stop are counted.
        JDMtaUtils.events().clear();

        controller.pause().stop();
        // Without this wait, the off-thread send may not have reached the event log when it is
        // read.
        Screens.waitForTasks();
        List<String[]> sent = exposures();
        assertEquals(1, sent.size());
        assertArrayEquals(new String[] {"sendExposureData", "com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity",
                "WorthBuy_Detail", "ch", "WorthBuyDetail_SimilarProductExpo", "g7_5005_s1&s2", "", "", ""}, sent.get(0));

        // Sent values are gone; the next stop sends nothing, and other keys stay.
        controller.start().resume().pause().stop();
        Screens.waitForTasks();
        // Still one record: the second stop found nothing left under g7 and sent no new record.
        assertTrue(exposures().size() == 1);
        assertEquals("x", ExposureManager.getInstance().popJoinedValues("other", "&"));
    }

    private static List<String[]> exposures() {
        List<String[]> sent = new ArrayList<>();
        // Loops over a copy of the event list rather than the live list.
        for (String[] event : new ArrayList<>(JDMtaUtils.events())) {
            if ("sendExposureData".equals(event[0])) {
                sent.add(event);
            }
        }
        return sent;
    }
}
