/*
 * Tests PopupAppAct under Robolectric with hourly data fetched from a stub server and saved
 * through WeatherStore. storeMainPlaceHours saves New York as the place and blocks with waitFor
 * until the asynchronous fetch has stored its hourly list, so a popup built afterwards reads
 * stored data. Expected texts come from that same stored list, passed through
 * TemperatureFormatter, the same way row and pair read and format values. One test pins the
 * default time zone so the popup's early-morning range is chosen, and always restores the zone
 * afterwards.
 */
package com.norletro.forecast.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.ui.opening.OpeningAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AppForeground;
import com.torvavel.weather.Clock;
import com.torvavel.weather.DetailsAdapter;
import com.torvavel.weather.HourlyWeatherPresenter;
import com.torvavel.weather.WeatherCallback;
import com.torvavel.weather.StringCallback;
import com.torvavel.weather.TemperatureFormatter;
import com.torvavel.weather.WeatherStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PopupAppActTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        TestNorleTroApp.useServer(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void popupShowsTheMainPlaceWeatherAndItsButtonsWork() throws Exception {
        storeMainPlaceHours();
        List<HourlyForecastBean> list = WeatherStore.getHourlyForecasts();
        // getStartIndex picks the entry treated as the current hour; its icon phrase is the
        // popup's title.
        HourlyForecastBean now = list.get(AppForeground.getStartIndex(list));

        // The intent PopupUtils.showReallyOutPopup starts below API 26.
        Intent intent = new Intent(context, PopupAppAct.class)
                .putExtra("extra_has_data", true).putExtra("extra_type", "am_tips");
        PopupAppAct act = Robolectric.buildActivity(PopupAppAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("New York", act.binding.cityName.getText().toString());
        assertEquals(now.getIconPhrase(), act.binding.alertTitle.getText().toString());
        // The hourly panel stays hidden until the details button is clicked.
        assertEquals(View.GONE, act.binding.hourlyPanel.getVisibility());

        act.binding.detailsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, act.binding.hourlyPanel.getVisibility());
        String[] visibility = new String[1];
        // The formatter reports through a callback, so the text is caught in a one-element array
        // the anonymous class can write to.
        TemperatureFormatter.formatVisibility(now.getVisibility().getValue(), new StringCallback() {
            @Override
            public void onResult(String text) {
                visibility[0] = text;
            }
        });
        // Details row 0 shows the formatted visibility and row 1 the relative humidity with a
        // percent sign.
        assertEquals(visibility[0], row(act, 0));
        assertEquals(now.getRelativeHumidity() + "%", row(act, 1));

        act.binding.openAppButton.performClick();
        // Opening the app starts OpeningAct and finishes the popup.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(OpeningAct.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void withoutDataTheEmptyViewShowsAndGotItCloses() {
        Intent intent = new Intent(context, PopupAppAct.class)
                .putExtra("extra_has_data", false).putExtra("extra_type", "pm_tips");
        PopupAppAct act = Robolectric.buildActivity(PopupAppAct.class, intent).setup().get();

        // With extra_has_data false, the empty view replaces the content panel.
        assertEquals(View.VISIBLE, act.binding.emptyView.getVisibility());
        assertEquals(View.GONE, act.binding.contentPanel.getVisibility());

        // In this state clicking shareButton finishes the activity.
        act.binding.shareButton.performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void earlyMorningRangeRunsUntilFive() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The current UTC hour comes from Clock.now(), in milliseconds since the epoch, divided by
        // one hour and taken modulo 24.
        long utcHour = Clock.now() / 3_600_000L % 24;
        // Picks a whole-hour offset that makes local time 2 o'clock. For UTC hour 10 it gives 2 -
        // 10 = -8, so GMT-08:00. For UTC hour 20, 2 - 20 = -18 is below -12, so it gives 26 - 20 =
        // +6, GMT+06:00, and the local hour is 26 mod 24 = 2. Results stay between -12 and +11.
        long offset = 2 - utcHour < -12 ? 26 - utcHour : 2 - utcHour;
        // The pattern always prints a sign and at least two digits, as in GMT-08:00 or GMT+06:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        try {
            storeMainPlaceHours();
            List<HourlyForecastBean> list = WeatherStore.getHourlyForecasts();
            int start = AppForeground.getStartIndex(list);
            List<Double> untilFive = new ArrayList<>();
            // The three entries from the start index are the hours the test expects the popup's
            // low and high to cover.
            for (int i = start; i < start + 3; i++) {
                untilFive.add(list.get(i).getTemperature().getValue());
            }

            Intent intent = new Intent(context, PopupAppAct.class)
                    .putExtra("extra_has_data", true).putExtra("extra_type", "am_tips");
            PopupAppAct act = Robolectric.buildActivity(PopupAppAct.class, intent).setup().get();

            // Adding "" joins the two CharSequences as Strings, so label plus value can be
            // compared with the formatted number plus unit.
            assertEquals(pair(Collections.min(untilFive)),
                    act.binding.primaryLabel.getText() + "" + act.binding.primaryValue.getText());
            assertEquals(pair(Collections.max(untilFive)),
                    act.binding.secondaryLabel.getText() + "" + act.binding.secondaryValue.getText());
        } finally {
            // TimeZone.setDefault changes the whole JVM, so the old zone is put back even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    private void storeMainPlaceHours() throws Exception {
        LocalPlaceBean place = new LocalPlaceBean();
        place.setKey("100001");
        place.setName("New York");
        WeatherStore.savePlace(place);
        // A one-element holder the callback can fill; waitFor polls it from the test thread.
        Object[] hours = new Object[1];
        HourlyWeatherPresenter.fetchHourly("100001", new WeatherCallback<List<HourlyForecastBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<HourlyForecastBean> data) {
                // The list is stored before the holder is set, so a non-null holder means
                // WeatherStore already has the hours.
                WeatherStore.saveHourlyData(data);
                hours[0] = data;
            }

            @Override
            public void onCanceled() {
            }
        });
        waitFor(() -> hours[0] != null);
    }

    /**
     * Formats a temperature the way the popup's labels are checked, joining the number and unit
     * the callback hands back.
     */
    private static String pair(double fahrenheit) {
        String[] text = new String[1];
        TemperatureFormatter.formatTemperature(fahrenheit, new StringCallback() {
            @Override
            public void onResult(String number, String unit) {
                text[0] = number + unit;
            }
        });
        return text[0];
    }

    private static String row(PopupAppAct act, int position) {
        // Reads the index text of a details row; the row must already be laid out, or the lookup
        // returns null.
        DetailsAdapter.DetailsViewHolder holder =
                (DetailsAdapter.DetailsViewHolder) act.binding.detailsList.findViewHolderForAdapterPosition(position);
        return holder.binding.indexText.getText().toString();
    }
}
