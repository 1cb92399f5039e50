/*
 * Opens one screen from system properties and prints what it shows. The screen class and its
 * extras come from -Dscreen and -Dextras. Extras are split on commas, then on the first '=', with
 * a :b or :i suffix on the key choosing a boolean or int extra. After the activity is set up, the
 * main looper is idled in short sleeps for a while, and the visible decor view tree is printed
 * with class names, resource id names and texts.
 */
package com.jd.lib.worthbuy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens the screen named by -Dscreen= (default the worthbuy list) with the extras of
 * -Dextras=key=value,... (key:b=true for a boolean, key:i=5 for an int), lets the content server's
 * answers arrive and prints the visible view tree, on a tall phone screen so that the first cards
 * of a list show. Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StartScreen {

    @Test
    public void start() throws Exception {
        // Class.forName throws if the named class is absent; the default opens the worthbuy list.
        String screen = System.getProperty("screen", "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(screen));
        String extras = System.getProperty("extras", "channelTag=worthbuy,isInstation:b=true,isInsideChannel:b=true");
        for (String pair : extras.split(",")) {
            // Empty pieces, such as those from a trailing comma or from -Dextras= with no value,
            // are skipped.
            if (pair.isEmpty()) {
                continue;
            }
            // The key is what comes before the first '=', so a value may itself contain '=' but
            // not a comma. A piece with no '=' makes substring throw. For example, "count:i=5"
            // adds the int extra "count" with value 5.
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (key.endsWith(":b")) {
                intent.putExtra(key.substring(0, key.length() - 2), Boolean.parseBoolean(value));
            } else if (key.endsWith(":i")) {
                intent.putExtra(key.substring(0, key.length() - 2), Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        // The cast is unchecked: a -Dscreen class that is not an Activity fails only when
        // Robolectric tries to build it.
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(screen), intent)
                .setup().get();
        // Twenty rounds of a 50 ms sleep followed by a looper idle give about a second of real
        // time for answers on background threads to post back to the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder out = new StringBuilder(screen).append('\n');
        print(activity.getWindow().getDecorView(), "", out);
        System.out.println(out);
    }

    private static void print(View view, String indent, StringBuilder out) {
        // Hidden views and their children are left out of the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws NotFoundException for ids that have no resource
                // entry; such a view is printed without an id.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                // an id made in code
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
