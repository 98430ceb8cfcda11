/*
 * Checks the path from screen unlocks to a precipitation warning notification against a local
 * StubServer, and where a tap on the warning leads. The test first makes Remote Config report
 * Requests_weakType 1. It then scans city keys for one whose hourly forecast has liquid and which
 * has no alerts, and saves that city as a place. Two USER_PRESENT broadcasts follow, with a wait
 * between them until hourly data is stored. Finally the warning's tap intent is followed through
 * RouteAct to OpeningAct. setUp resets the singletons and reports the app's process as cached, so
 * unlocks count as background ones.
 */
package com.torvavel.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.ui.RouteAct;
import com.norletro.forecast.ui.opening.OpeningAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WarningManagerTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The singletons keep the context they were first made with; this test's app is a new one.
        TipScheduler.instance = null;
        WarningManager.instance = null;
        AlertManager.instance = null;
        NotificationSettings.instance = null;
        PlanCache.instance = null;
        // Port 0 lets the system pick a free port, which useServer passes on to the app.
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        TestNorleTroApp.useServer(server);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), 1, new String[]{context.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unlocksFetchTheMainPlaceWeatherAndPostItsWarningWhichOpensTheApp() throws Exception {
        // Remote Config allows the background requests.
        server.remoteConfig.put("Requests_weakType", 1);
        // fetchConfig is asynchronous; waitFor, from TestNorleTroApp, polls until the value set on
        // the server is visible through RemoteConfig.
        RemoteConfigManager.getInstance().fetchConfig(null);
        waitFor(() -> RemoteConfig.getRequestsWeakType() == 1);
        // The city is chosen before it is saved, so the stored place is one whose forecast has
        // rain and no alerts.
        String key = cityWithRainAndNoAlert();
        LocalPlaceBean place = new LocalPlaceBean();
        place.setKey(key);
        place.setName("Main place");
        WeatherStore.savePlace(place);

        // The first unlock finds no current forecast and fetches it, the next one makes the plan.
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // The second unlock is sent only after the hourly forecast is stored, so it finds data.
        waitFor(() -> HourlyDataUtils.hasData(WeatherStore.getHourlyForecasts()));
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Idling the main looper runs the second unlock's handling before the notification is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification warning = shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(PlanUtils.NOTIFICATION_ID);
        assertNotNull(warning);
        Intent tap = shadowOf(warning.contentIntent).getSavedIntent();
        // The rain_and_snow action marks the tap as a warning; RouteAct must then forward it with
        // EXTRA_FROM set to warning.
        assertEquals("com.norletro.forecast.rain_and_snow.start", tap.getAction());

        RouteAct route = Robolectric.buildActivity(RouteAct.class, tap).create().get();
        Intent next = shadowOf(route).getNextStartedActivity();
        assertEquals(OpeningAct.class.getName(), next.getComponent().getClassName());
        assertEquals("warning", next.getStringExtra("EXTRA_FROM"));
    }

    /**
     * A top city whose next 24 hours bring precipitation and which has no weather alert.
     */
    private String cityWithRainAndNoAlert() throws Exception {
        // Tries keys 100001 to 100050 in order, requesting the hourly forecast and the alerts
        // together and waiting for both replies. A city qualifies when any hour's total liquid is
        // above zero and the alert list is empty; if none of the 50 does, the test fails.
        for (int key = 100001; key <= 100050; key++) {
            Object[] reply = new Object[2];
            HourlyWeatherPresenter.fetchHourly(String.valueOf(key), listener(reply, 0));
            AlertRequester.fetchAlerts(String.valueOf(key), listener(reply, 1));
            // Only onSuccess fills reply, so a failed or cancelled request is never marked done
            // and the wait runs out.
            waitFor(() -> reply[0] != null && reply[1] != null);
            @SuppressWarnings("unchecked")
            List<HourlyForecastBean> hours = (List<HourlyForecastBean>) reply[0];
            // anyMatch stops at the first hour whose liquid is above 0.
            boolean wet = hours.stream().anyMatch(hour -> hour.getTotalLiquid().getValue() > 0);
            if (wet && ((List<?>) reply[1]).isEmpty()) {
                return String.valueOf(key);
            }
        }
        throw new AssertionError("no city with rain");
    }

    /**
     * One helper serves both the hourly list and the alert list, hence the type parameter; the
     * reply goes into reply[index], and start and cancel are ignored.
     */
    private static <T> WeatherCallback<T> listener(Object[] reply, int index) {
        return new WeatherCallback<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(T data) {
                reply[index] = data;
            }

            @Override
            public void onCanceled() {
            }
        };
    }
}
