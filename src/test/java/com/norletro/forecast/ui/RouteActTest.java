/*
 * Checks that RouteAct turns each known launch action into a start of OpeningAct, tagged with
 * where the launch came from, and then closes itself. Each case builds the activity from one
 * intent, takes the single activity it started from the Robolectric shadow, and checks that
 * activity's class, its EXTRA_FROM value and its task flags. A second case checks that the popup's
 * close action starts nothing and only finishes.
 */
package com.norletro.forecast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.norletro.forecast.ui.opening.OpeningAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteActTest {
    /**
     * Prefix for every action; the trailing dot joins it to suffixes such as "pop.start" to form
     * the full action string.
     */
    private static final String P = "com.norletro.forecast.";

    @Test
    public void everyListedActionOpensTheAppWithItsSource() {
        // Each row is an action suffix and the EXTRA_FROM value it must produce; all widget
        // actions share "widget" and all warning actions share "warning".
        String[][] routes = {
                {"pop.start", "rain"},
                {"notification.start", "notify"},
                {"widget_left_temperature.start", "widget"},
                {"widget_middle_icon.start", "widget"},
                {"widget_right_icon.start", "widget"},
                {"widget_merge.start", "widget"},
                {"widget_split.start", "widget"},
                {"widget_right_temperature.start", "widget"},
                {"rain_and_snow.start", "warning"},
                {"extreme_weather.start", "warning"},
                {"high_temperature.start", "warning"},
                {"low_temperature.start", "warning"},
                {"low_real_temperature.start", "warning"},
                {"strong_uv.start", "warning"},
                {"low_visibility.start", "warning"},
        };
        for (String[] route : routes) {
            // Every intent carries the same extra_type "rain", so the different expected sources
            // show that the source follows the action and not this extra.
            Intent intent = new Intent(P + route[0]).putExtra("extra_type", "rain");
            // Only create() is run, so the routing must happen in onCreate; the activity is never
            // resumed.
            RouteAct act = Robolectric.buildActivity(RouteAct.class, intent).create().get();

            // getNextStartedActivity removes and returns the oldest queued start, and each loop
            // pass uses a new activity, so earlier routes cannot leak into this check.
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(route[0], OpeningAct.class.getName(), next.getComponent().getClassName());
            assertEquals(route[0], route[1], next.getStringExtra("EXTRA_FROM"));
            // The flags are masked first so that any other flags RouteAct adds do not affect the
            // check; both NEW_TASK and CLEAR_TASK must be set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            assertTrue(route[0], act.isFinishing());
        }
    }

    @Test
    public void popupCloseOnlyReportsAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        // The close intent is given the app's own package, unlike the start intents above.
        Intent intent = new Intent(P + "pop.close").setPackage(context.getPackageName())
                .putExtra("extra_type", "rain");
        RouteAct act = Robolectric.buildActivity(RouteAct.class, intent).create().get();

        // A null here means RouteAct started no activity at all for this action.
        assertNull(shadowOf(act).getNextStartedActivity());
        assertTrue(act.isFinishing());
    }
}
