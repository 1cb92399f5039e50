/*
 * Checks how WorthbuyState collects request parameters. No params object exists until the first
 * putParam, values of mixed types share one object, and a repeated key replaces its value instead
 * of adding an entry.
 */
package com.jd.lib.worthbuy.model;

import com.jd.lib.worthbuy.model.state.WorthbuyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The request parameters a screen collects in its state. */
@RunWith(RobolectricTestRunner.class)
public class WorthbuyStateTest {

    @Test
    public void paramsStartEmptyAndKeepTheLastValuePerKey() throws Exception {
        WorthbuyState state = new WorthbuyState();
        assertNull(state.getParams());
        state.putParam("id", "a");
        state.putParam("subPosition", 14);
        // Putting id a second time overwrites "a", so the length stays at two.
        state.putParam("id", "b");
        assertEquals("b", state.getParams().getString("id"));
        assertEquals(14, state.getParams().getInt("subPosition"));
        assertEquals(2, state.getParams().length());
    }
}
