/*
 * Helpers shared by the Robolectric screen tests. reset is meant to run before each test: it
 * points the content server at a folder, swaps in a fresh EventBus and clears every recorded call
 * list and piece of static module state. start and startNext build activities from the Intents
 * that earlier screens fired and remember their controllers for destroyStarted. The remaining
 * helpers read what the screens show (visible texts, rows, views by type), act as a finger would
 * (tap, drag, scroll), and query the recorded requests and analytics events.
 */
package com.jd.lib.worthbuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.model.entity.AlbumDetail2gActivityFollowStateInstance;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.jd.lib.worthbuy.view.holder.ExposedProductIds;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.task.TaskManager;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the content the server stand-in answers, a clean start, screens started
 * as the navigator starts them, what a user sees and does on them, and what was sent.
 */
public final class Screens {

    /**
     * Controllers built by start since the last reset or destroyStarted, in start order.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Screens() {
    }

    /** Points the server stand-in at a content folder under src/test/resources/server. */
    public static void serve(String folder) {
        // The path is relative to the working directory, so tests must run from the module root
        // for it to resolve.
        System.setProperty("worthbuy.server", "src/test/resources/server/" + folder);
    }

    /**
     * Serves the folder, drops the EventBus subscribers of earlier tests' screens, clears what the
     * stand-ins recorded and what the module keeps between screens; signed out.
     */
    public static void reset(String folder) {
        serve(folder);
        try {
            // Nulling EventBus's static default instance makes the next EventBus.getDefault()
            // create a new bus, so subscribers left by earlier tests' screens receive nothing.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test at once instead of letting it run
            // against a shared bus.
            throw new AssertionError(e);
        }
        // Each recorded call list is emptied so that assertions only see what the current test
        // caused.
        HttpGroup.requests().clear();
        JDMtaUtils.events().clear();
        JumpUtil.calls().clear();
        ShareUtil.calls().clear();
        ToastUtils.calls().clear();
        CommonBridge.calls().clear();
        DeeplinkProductDetailHelper.calls().clear();
        DeepLinkLoginHelper.calls().clear();
        // Signed-out login state, the like and follow login flags, the album follow flag and the
        // exposed product ids are all static, so they would carry over between tests.
        LoginUserBase.logout();
        WorthbuyLikeHelper.loginInProgress = false;
        FollowHelper.loginInProgress = false;
        AlbumDetail2gActivityFollowStateInstance.getInstance().isFollowStateChanged = false;
        ExposedProductIds.exposedIds.clear();
        // Earlier controllers are forgotten here without being destroyed; destroyStarted is the
        // call that destroys them.
        STARTED.clear();
    }

    /** A host screen from which the module's navigator opens a page. */
    public static BaseActivity host() {
        // setup drives the host through create, start and resume so it can start other activities.
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** An Intent for the screen, as the host builds one. */
    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The Intent that from started, taken from its record. */
    public static Intent started(Activity from) {
        // Robolectric's getNextStartedActivity removes the Intent from the activity's record, so
        // each call returns the next one, or null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The Intent that from started, which must name screen, taken from its record. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the Intent names (it must be screen) and lets the answers arrive. */
    public static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the new screen's create, start and resume with the Intent, as a real launch
        // would.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        // Idling after start lets the screen's first requests get their answers before the caller
        // asserts anything.
        idle();
        return controller;
    }

    /** Starts the screen the activity asked for with the Intent it built (it must be screen). */
    public static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        return start(started(from), screen).get();
    }

    /** Destroys the screens started since reset: they let go of the bus and what they keep. */
    public static void destroyStarted() {
        for (ActivityController<?> controller : STARTED) {
            // Destroying each controller runs the screens' onDestroy, where they can unregister
            // from the bus.
            controller.destroy();
        }
        STARTED.clear();
    }

    /**
     * Taps the retry on the error view the page shows (it must show one) once the server stand-in
     * serves the folder again; the error view must go.
     */
    public static void retry(Activity page, String folder) {
        View retry = page.findViewById(com.weltetia.common.R.id.jd_tip_button);
        assertTrue("the error view shows", retry.isShown());
        // The folder is switched before the click, so the request the retry sends is answered from
        // the new content.
        serve(folder);
        retry.performClick();
        idle();
        assertFalse("the error view is gone", retry.isShown());
    }

    /** Lets the answers and what they post arrive on the main thread. */
    public static void idle() {
        // Runs the main looper's queued work four times in a row with no pause between passes, so
        // work posted after the last pass stays queued.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** TaskManager runs its tasks one after another: a task queued now runs after the page's. */
    public static void waitForTasks() throws InterruptedException {
        // The latch opens only when TaskManager reaches this task; if it does not within five
        // seconds, an AssertionError is thrown. An InterruptedException during the wait goes to
        // the caller.
        final CountDownLatch done = new CountDownLatch(1);
        TaskManager.executeTask(() -> {
            done.countDown();
            return null;
        }, null);
        if (!done.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("tasks did not end");
        }
    }

    /** The visible non-empty texts under view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // textViews walks the visible tree depth-first, parent before children, so texts come out
        // in layout order; empty texts are dropped.
        for (TextView text : textViews(view, new ArrayList<>())) {
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /** The nearest view that takes clicks around the visible text. */
    public static View withText(View root, String text) {
        for (TextView found : textViews(root, new ArrayList<>())) {
            if (found.getText().toString().equals(text)) {
                View view = found;
                // Walks up from the text to the first ancestor with a click listener. If no
                // ancestor has one, the walk leaves the view tree and ends in a runtime exception
                // rather than an AssertionError.
                while (!view.hasOnClickListeners()) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        // The failure message lists every visible text under root to show what was there instead.
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    private static List<TextView> textViews(View view, List<TextView> out) {
        // INVISIBLE and GONE views are skipped along with their whole subtree; visibility of the
        // starting view's ancestors is not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Buttons and EditTexts are TextViews, so their texts are collected too.
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The child of rows (a list or a menu) showing the text. */
    public static View row(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A row matches when any one of its visible texts equals text exactly; the first
            // matching child wins.
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }

    /** The first view of that type in the tree under view (itself included). */
    public static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search that returns null when nothing matches, whereas child and fragment
        // throw instead.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first direct child of that type. */
    public static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return type.cast(parent.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The screen's fragment of that type. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments held directly by the activity's support fragment manager are searched;
        // nested child fragments are not.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The entity class names the list's adapter holds, in order (a footer is not an entity). */
    public static List<String> entities(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The list's adapter must be an AuthorCardAdapter, otherwise the cast throws.
        for (IWBEntity entity : ((AuthorCardAdapter) list.getAdapter()).getEntities()) {
            names.add(entity.getClass().getSimpleName());
        }
        return names;
    }

    /** Scrolls the list steps times by dy pixels (as a finger would), letting the answers arrive. */
    public static void scroll(RecyclerView list, int steps, int dy) {
        for (int i = 0; i < steps; i++) {
            // Each step scrolls, lets answers (such as a next page) arrive, and then lays the list
            // out again in its own bounds so newly added rows get views. It idles once more before
            // the next step.
            list.scrollBy(0, dy);
            idle();
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            idle();
        }
    }

    /** Scrolls the list to the row at position and gives its view. */
    public static View show(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only records the request; an exact measure and layout at the current
        // size apply it. If the row still has no view holder after that, the final line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drag on view from (x, fromY) to (toX, toY) in ten steps. */
    public static void drag(View view, float x, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        // All events share the same down time. Moves come every 10 ms, interpolating both x and y:
        // from (100, 500) to (100, 100), move 5 is at y = 300. The up comes at 110 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, toY, 0));
        // Two seconds of main-looper time let any fling or settle that the drag started run to its
        // end before the final idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
    }

    /** A finger tap (down and up in place). */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The tap is at (5, 5) in the view's own coordinates, with the up 50 ms after the down and
        // no move between.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The requests sent with this functionId, in order. */
    public static List<HttpSetting> requests(String functionId) {
        List<HttpSetting> out = new ArrayList<>();
        // Iterates over a copy of the recorded list, so requests recorded during the loop do not
        // change this pass.
        for (HttpSetting setting : new ArrayList<>(HttpGroup.requests())) {
            if (functionId.equals(setting.getFunctionId())) {
                out.add(setting);
            }
        }
        return out;
    }

    /** The last request sent with this functionId. */
    public static HttpSetting lastRequest(String functionId) {
        List<HttpSetting> sent = requests(functionId);
        if (sent.isEmpty()) {
            throw new AssertionError("no " + functionId);
        }
        return sent.get(sent.size() - 1);
    }

    /** The "page" params of the requests sent with this functionId, in order. */
    public static List<String> pages(String functionId) {
        List<String> pages = new ArrayList<>();
        for (HttpSetting setting : requests(functionId)) {
            pages.add(setting.getJsonParams().optString("page"));
        }
        return pages;
    }

    /** The events the analytics stand-in recorded with this id, in order. */
    public static List<String[]> events(String eventId) {
        List<String[]> out = new ArrayList<>();
        for (String[] event : new ArrayList<>(JDMtaUtils.events())) {
            // An event matches when any of its parts equals the id, whatever its place; break
            // keeps one event from being added twice.
            for (String part : event) {
                if (eventId.equals(part)) {
                    out.add(event);
                    break;
                }
            }
        }
        return out;
    }

    /** The last event recorded with this id. */
    public static String[] lastEvent(String eventId) {
        List<String[]> events = events(eventId);
        if (events.isEmpty()) {
            throw new AssertionError("no " + eventId);
        }
        return events.get(events.size() - 1);
    }
}
