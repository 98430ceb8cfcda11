/*
 * Walks the daily check-in screen through a three-day cycle. AppSettings serves both as the stored
 * state and as the way to move the last check-in date back a day, so the next open allows another
 * check-in. The first two check-ins raise the count to 1 and 2 with no SignEvent. The third resets
 * the count to 0, adds three radar free days and posts exactly one SignEvent, which onSign counts.
 */
package com.norletro.forecast.ui.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norletro.forecast.R;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.Clock;
import com.torvavel.weather.SignEvent;
import com.torvavel.weather.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SignActTest {

    private int signEvents;

    @Subscribe
    public void onSign(SignEvent event) {
        signEvents++;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static SignAct open() {
        return Robolectric.buildActivity(SignAct.class,
                new Intent(RuntimeEnvironment.getApplication(), SignAct.class)).setup().get();
    }

    /** Opens the screen and checks in. */
    private static SignAct sign() {
        SignAct act = open();
        // The button is enabled only when no check-in is stored for today, so repeat callers must
        // first move the sign date to an earlier day; the click disables it at once.
        assertTrue(act.binding.body.signButton.isEnabled());
        act.binding.body.signButton.performClick();
        assertFalse(act.binding.body.signButton.isEnabled());
        return act;
    }

    @Test
    public void checkInsCountAndTheThirdCompletesTheCycle() {
        EventBus.getDefault().register(this);
        // Starts the cycle from zero whatever count an earlier run left stored.
        AppSettings.setSignCount(0);

        // On the install day, with no check-in stored, the button is on and the day is stored.
        SignAct first = sign();
        assertEquals(TimeUtils.getTodayIndex(), AppSettings.getSignDate());
        assertEquals(Collections.singletonList(TimeUtils.getTodayIndex()), AppSettings.getSignDateList());
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives a zero-based index into
        // the weeks array.
        String weekday = first.getResources().getStringArray(R.array.weeks)[
                TimeUtils.calendarOf(Clock.now()).get(Calendar.DAY_OF_WEEK) - 1];
        assertTrue(first.binding.header.subtitle.getText().toString().endsWith("," + weekday));
        assertEquals(1, AppSettings.getSignCount());
        // After the first of three check-ins the hint is formatted with 2.
        assertEquals(first.getString(R.string.sign_sub, 2), first.binding.body.hintText.getText().toString());

        // Opened again the same day, the button stays off.
        SignAct again = open();
        assertFalse(again.binding.body.signButton.isEnabled());
        assertEquals(again.getString(R.string.sign_already_signed), again.binding.body.signButton.getText().toString());

        // Storing yesterday as the last check-in lets a same-day screen accept another one.
        AppSettings.setSignDate(TimeUtils.getTodayIndex() - 1);
        sign();
        assertEquals(2, AppSettings.getSignCount());
        assertEquals(0, signEvents);

        // Read before the third check-in, so the gain of exactly three days can be checked.
        int freeDays = AppSettings.getRadarFreeDay();
        AppSettings.setSignDate(TimeUtils.getTodayIndex() - 1);
        SignAct third = sign();
        assertEquals(0, AppSettings.getSignCount());
        assertEquals(freeDays + 3, AppSettings.getRadarFreeDay());
        assertEquals(1, signEvents);
        // Free radar use runs to install time plus all free days; with 0 earlier days, that is the
        // install date plus 3 days.
        long freeUntil = TimeUtils.addDays(AppSettings.getFirstInstallTime(), Calendar.DATE, freeDays + 3);
        assertTrue(third.binding.body.timeText.getText().toString().contains(TimeUtils.formatDate(third, freeUntil)));
    }
}
