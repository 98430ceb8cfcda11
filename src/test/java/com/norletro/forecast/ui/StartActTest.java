/*
 * Checks how StartAct hands a "city" extra on: to a new OpeningAct when no main page exists, or as
 * a WeatherPushEvent on the default EventBus when a MainPageAct has been set up. The test instance
 * subscribes itself to the bus for the length of each test and records the last event it gets in
 * pushed, which stays null if nothing is posted.
 */
package com.norletro.forecast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.norletro.forecast.core.StartAct;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.ui.opening.OpeningAct;
import com.torvavel.weather.WeatherPushEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActTest {
    private Context context;
    /**
     * Last event received; null means no push reached the bus during this test.
     */
    private WeatherPushEvent pushed;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The default EventBus is process-wide, so the test registers here and unregisters in
        // tearDown to avoid receiving events after its own test has ended.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default posting thread mode, delivery is synchronous, so pushed is already
     * set when StartAct's create() returns.
     */
    @Subscribe
    public void onWeatherPush(WeatherPushEvent event) {
        pushed = event;
    }

    @Test
    public void cityGoesToOpeningActWhenTheMainPageIsNotRunning() {
        Intent intent = new Intent(context, StartAct.class).putExtra("city", "100011");
        // No MainPageAct has been built in this test, which is the "not running" case.
        StartAct act = Robolectric.buildActivity(StartAct.class, intent).create().get();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(OpeningAct.class.getName(), next.getComponent().getClassName());
        assertEquals("100011", next.getStringExtra("city"));
        assertNull(pushed);
        assertTrue(act.isFinishing());
    }

    @Test
    public void cityReachesTheRunningMainPage() {
        // setup() takes the main page through create, start and resume, so it counts as running
        // when StartAct is created.
        ActivityController<MainPageAct> main = Robolectric.buildActivity(MainPageAct.class).setup();
        Intent intent = new Intent(context, StartAct.class).putExtra("city", "100011");
        StartAct act = Robolectric.buildActivity(StartAct.class, intent).create().get();

        assertEquals("100011", pushed.getCityKey());
        // A running main page gets the city through the event only; StartAct opens nothing and
        // still finishes.
        assertNull(shadowOf(act).getNextStartedActivity());
        assertTrue(act.isFinishing());
        // Destroying the controller ends the main page's lifecycle before the next test.
        main.destroy();
    }
}
