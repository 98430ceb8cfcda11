/*
 * Checks the tip notification that a screen unlock posts while the app is in the background, and
 * where a tap on it leads. setUp resets the singletons and syncs Android's clock to the real time.
 * It also reports the app's only process as cached, so a USER_PRESENT broadcast is handled as a
 * background unlock. One test follows the tip through RouteAct into OpeningAct and checks that a
 * second unlock posts nothing; the other checks that no tip appears on the install day.
 */
package com.torvavel.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.norletro.forecast.ui.RouteAct;
import com.norletro.forecast.ui.opening.OpeningAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TipSchedulerTest {
    private Context context;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        // The singletons keep the context they were first made with; this test's app is a new one.
        TipScheduler.instance = null;
        WarningManager.instance = null;
        AlertManager.instance = null;
        NotificationSettings.instance = null;
        PlanCache.instance = null;
        // Android's clock, which DateUtils.isToday reads, shows the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        context = RuntimeEnvironment.getApplication();
        notifications = shadowOf(context.getSystemService(NotificationManager.class));
        // The app is in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), 1, new String[]{context.getPackageName()});
        // IMPORTANCE_CACHED sets the only listed process below foreground importance.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void unlockInTheBackgroundPostsTheTipWhichOpensTheApp() {
        // Two days before now, so the install day is already past; noTipOnTheInstallDay uses now
        // for the opposite case.
        installedAt(System.currentTimeMillis() - 2 * 86400000L);
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Idling the main looper runs the broadcast receiver and any work it posts before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification tip = notifications.getNotification(AlertManager.NOTIFICATION_ID);
        assertNotNull(tip);
        // The tap intent is read from the PendingIntent's saved intent without sending it.
        Intent tap = shadowOf(tip.contentIntent).getSavedIntent();
        assertEquals("com.norletro.forecast.pop.start", tap.getAction());
        String type = tap.getStringExtra("extra_type");
        // The tip type depends on the time of day the test runs, so any of am, pm or night is
        // accepted; the failure message shows the actual type.
        assertTrue(type, type.matches("(am|pm|night)_tips"));
        // The default is true, so the check passes only when the extra is present and false.
        assertFalse(tap.getBooleanExtra("extra_has_data", true));

        // Creating RouteAct with the tap intent must start OpeningAct with the tip type as
        // EXTRA_FROM and must remove the tip.
        RouteAct route = Robolectric.buildActivity(RouteAct.class, tap).create().get();
        Intent next = shadowOf(route).getNextStartedActivity();
        assertEquals(OpeningAct.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("EXTRA_FROM"));
        assertNull(notifications.getNotification(AlertManager.NOTIFICATION_ID));

        // One tip per part of the day.
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(AlertManager.NOTIFICATION_ID));
    }

    @Test
    public void noTipOnTheInstallDay() {
        installedAt(System.currentTimeMillis());

        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(notifications.getNotification(AlertManager.NOTIFICATION_ID));
    }

    private void installedAt(long time) {
        // commit writes synchronously, so the install time is stored before the broadcast that
        // follows.
        context.getSharedPreferences("appInformation", Context.MODE_PRIVATE).edit()
                .putLong("FIRST_INSTALL_TIME", time).commit();
    }
}
