/*
 * Drives the app's analytics, install-attribution and remote-config paths against a local
 * StubServer and checks what reaches it or what gets stored. setUp starts the server and points
 * the test app at it through TestNorleTroApp.useServer before each test body runs, and tearDown
 * stops it. Each test starts its path, then polls with waitFor until the expected state appears.
 * Between checks, waitFor drains the main looper so that callbacks posted there get to run.
 */
package com.torvavel.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SdkServerTest {
    private StubServer server;
    private String base;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is then built from the port the server
        // reports.
        server = StubServer.start(0);
        base = "http://127.0.0.1:" + server.port();
        context = RuntimeEnvironment.getApplication();
        TestNorleTroApp.useServer(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loggedEventArrivesAtEventEndpoint() throws Exception {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("from", "drawer");
        Analytics.getInstance().logEvent("CLICK_ADD_CITY", AnalyticsSource.APP_IN, params);

        // The upload is asynchronous, so the test polls the server's event log until
        // CLICK_ADD_CITY shows up; found carries the match out of the lambda, which can only
        // assign to an array element.
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> (found[0] = uploaded("CLICK_ADD_CITY")) != null);
        assertEquals("APP_IN", found[0].getString("e_category"));
        // e_params holds a JSON string, not an object, so it is parsed again before event_params
        // is read.
        JSONObject eventParams = new JSONObject(found[0].getString("e_params")).getJSONObject("event_params");
        assertEquals("drawer", eventParams.getString("from"));
        assertEquals(DeviceUtils.getDeviceId(), found[0].getString("u_id"));
    }

    @Test
    public void attributionReplyStoresItsChannel() throws Exception {
        // The referrer extra is a query string; the checks below expect utm_source in CHANNEL and
        // utm_campaign in CHANNEL_SUB of hope_sdk_config.
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context.getPackageName())
                .putExtra("referrer", "utm_source=weather_ads&utm_campaign=spring"));

        SharedPreferences prefs = context.getSharedPreferences("hope_sdk_config", Context.MODE_PRIVATE);
        // ATTRIBUTION_STATUS is the flag polled for; the other keys are only read once it is true.
        waitFor(() -> prefs.getBoolean("ATTRIBUTION_STATUS", false));
        assertEquals("weather_ads", prefs.getString("CHANNEL", ""));
        assertEquals("spring", prefs.getString("CHANNEL_SUB", ""));
        assertTrue(prefs.getBoolean("GOOGLE_ATTRIBUTION_STATUS", false));
        assertFalse(LaunchManager.getInstance().isPending());
    }

    @Test
    public void configFetchNotifiesTheListener() throws Exception {
        // The server answers switch_number 7, which must come back through
        // RemoteConfig.getSwitchNumber.
        server.remoteConfig.put("switch_number", 7);
        boolean[] notified = new boolean[1];
        // The listener is set before the requests below so that a reply arriving during them still
        // reaches it.
        RemoteConfig.setListener(() -> notified[0] = true);

        AdSettings.getInstance().requestConfig(true, false, null);
        EventDispatcher.getInstance().init(null);

        waitFor(() -> notified[0] && RemoteConfig.isConfigEnabled());
        assertEquals(7, RemoteConfig.getSwitchNumber());
    }

    /** The upload whose e_name is name, from the stub server's list of arrived events. */
    private JSONObject uploaded(String name) {
        // Reads every upload the server has received as one JSON array, skips entries without a
        // data object, and matches on e_name. Returning null when none matches keeps waitFor
        // polling, and any I/O or JSON error fails the test at once.
        try (InputStream in = new URL(base + "/log/events").openStream()) {
            JSONArray events = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < events.length(); i++) {
                JSONObject data = events.getJSONObject(i).optJSONObject("data");
                if (data != null && name.equals(data.optString("e_name"))) {
                    return data;
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds from the first call. Each round idles the main looper, then
        // checks the condition, and only then tests the deadline, so the condition gets one last
        // check after the deadline passes before the test fails with "timed out"; rounds are 50 ms
        // apart.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }
}
