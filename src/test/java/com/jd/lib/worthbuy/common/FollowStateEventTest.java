/*
 * Checks that the goods detail page posts a FollowStateEvent on the default EventBus when it is
 * destroyed after its like state changed, and posts nothing otherwise. A HostPage is registered
 * before the test and unregistered after it, so it collects every event posted in between. An
 * untouched page is closed first and must post nothing. A second page is liked, idled so the
 * answer arrives, then closed, and must yield exactly one event.
 */
package com.jd.lib.worthbuy.common;

import static org.junit.Assert.assertEquals;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.Screens;
import com.jd.lib.worthbuy.model.entity.FollowStateEvent;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * A detail page closing after its like state changed tells the host's pages on EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowStateEventTest {

    /** Stands for a host page listening for the notice. */
    public static class HostPage {
        final List<FollowStateEvent> events = new ArrayList<>();

        /**
         * This EventBus delivers by the onEvent method name and parameter type, so renaming this
         * method would stop delivery.
         */
        public void onEvent(FollowStateEvent event) {
            events.add(event);
        }
    }

    private final HostPage host = new HostPage();

    @Before
    public void setUp() {
        Screens.reset("shared");
        EventBus.getDefault().register(host);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this listener on the shared default bus from catching events in
        // later tests.
        EventBus.getDefault().unregister(host);
    }

    @Test
    public void closingAfterALikePostsTheNotice() {
        ActivityController<WorthbuyDetailActivity> unchanged = start();
        unchanged.pause().stop().destroy();
        assertEquals(0, host.events.size());

        ActivityController<WorthbuyDetailActivity> liked = start();
        liked.get().findViewById(R.id.like_layout).performClick();
        // Lets the like answer arrive before closing; until then the like state has not changed.
        Screens.idle();
        liked.pause().stop().destroy();
        assertEquals(1, host.events.size());
        FollowStateEvent event = host.events.get(0);
        assertEquals("TYPE_ACTION_FOLLOW", event.type);
        assertEquals("g7", event.id);
        // The intent carries no subPosition, so the 6 comes from the page itself.
        assertEquals(6, event.subPosition);
    }

    private static ActivityController<WorthbuyDetailActivity> start() {
        return Screens.start(Screens.intent(WorthbuyDetailActivity.class).putExtra("id", "g7").putExtra("srv", "s"),
                WorthbuyDetailActivity.class);
    }
}
