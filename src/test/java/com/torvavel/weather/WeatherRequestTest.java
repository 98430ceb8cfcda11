/*
 * Checks the hourly forecast request against a local StubServer, which the app reaches through the
 * weather_domain key of hope_sdk_config. The first test asks the IP location endpoint for a city,
 * decodes the data field and fetches that city's hourly forecast. The second test stops the server
 * first and expects no hourly list. waitFor drains the main looper every 10 ms for at most 500
 * rounds.
 */
package com.torvavel.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.norletro.common.json.HourlyForecastBean;
import com.norletro.common.json.LocateBean;
import com.norletro.stub.StubServer;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherRequestTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Runs before each test so that every request goes to this server's port.
        pointWeatherDomainAt(server.port());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void hourlyForecastOfTheLocatedCityComesBackAsBeans() {
        String[] reply = new String[1];
        HttpClient.getInstance().get(WeatherUrls.locationsCitiesIpUrl(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void onFailure() {
                // A failure stores an empty string, so the wait ends either way instead of timing
                // out.
                reply[0] = "";
            }
        });
        waitFor(() -> reply[0] != null);
        // The data field is encoded; SignatureUtils decodes it into a JSON list of located cities,
        // and the first city gives the key.
        String data = JsonHelper.getString(JsonHelper.parse(reply[0]), "data");
        List<LocateBean> cities = JsonHelper.parseList(SignatureUtils.getInstance().decode(data), LocateBean.class);
        String key = cities.get(0).getKey();

        HourlyResult result = new HourlyResult();
        HourlyWeatherPresenter.fetchHourly(key, result);
        waitFor(() -> result.done);

        assertNotNull(result.hours);
        assertEquals(24, result.hours.size());
        HourlyForecastBean first = result.hours.get(0);
        // Consecutive hours must be 3600 s apart; the temperature only has to fall within a wide
        // range (−80 to 140).
        assertEquals(3600, result.hours.get(1).getEpochDateTime() - first.getEpochDateTime());
        assertFalse(first.getIconPhrase().isEmpty());
        assertTrue(first.getTemperature().getValue() > -80 && first.getTemperature().getValue() < 140);
    }

    @Test
    public void unreachableServerGivesNoData() {
        int port = server.port();
        // The port is kept before stop, so the domain points at an address where nothing listens.
        server.stop();
        pointWeatherDomainAt(port);

        HourlyResult result = new HourlyResult();
        HourlyWeatherPresenter.fetchHourly("100001", result);
        waitFor(() -> result.done);

        assertNull(result.hours);
    }

    private static void pointWeatherDomainAt(int port) {
        RuntimeEnvironment.getApplication().getSharedPreferences("hope_sdk_config", Context.MODE_PRIVATE).edit()
                .putString("weather_domain", "http://127.0.0.1:" + port + "/v1/").commit();
    }

    private static void waitFor(BooleanSupplier done) {
        // Checks the condition before each round, idles, then sleeps 10 ms; after 500 rounds one
        // last check fails with "no reply".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no reply", done.getAsBoolean());
    }

    /**
     * Keeps the list from onSuccess; done becomes true on any of the three callbacks, including
     * onStart.
     */
    private static class HourlyResult implements WeatherCallback<List<HourlyForecastBean>> {
        List<HourlyForecastBean> hours;
        boolean done;

        @Override
        public void onStart() {
            done = true;
        }

        @Override
        public void onSuccess(List<HourlyForecastBean> data) {
            hours = data;
            done = true;
        }

        @Override
        public void onCanceled() {
            done = true;
        }
    }
}
