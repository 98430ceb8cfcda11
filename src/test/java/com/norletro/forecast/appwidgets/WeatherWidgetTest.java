/*
 * Creates widgets through Robolectric's AppWidgetManager shadow and reads their views before and
 * after WeatherWidgetManager.sendDataBroadcast. setUp clears the cached hourly list and rebinds
 * the manager singleton when it belongs to an earlier app. It also rounds now down to the hour.
 * storeMainPlace then saves a place, Fahrenheit hours starting at that hour, and a day range.
 * Every test idles the main looper after the broadcast, so the widget updates run before any view
 * is read.
 */
package com.norletro.forecast.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;
import com.norletro.forecast.appwidgets.app.Temper1LWidget;
import com.norletro.forecast.appwidgets.app.ThreeMergeWidget;
import com.norletro.forecast.ui.RouteAct;
import com.norletro.forecast.ui.opening.OpeningAct;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.JsonHelper;
import com.torvavel.weather.TimeUtils;
import com.torvavel.weather.WeatherStore;
import com.torvavel.weather.WeatherWidgetManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {
    private Context context;
    private ShadowAppWidgetManager widgets;
    /**
     * The current time truncated to the hour, in ms. The first stored hour starts here, so the
     * time texts a test expects are derived from it.
     */
    private long hourStart;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The manager keeps the context of the first app made in this
        // JVM; a later test's app is a new one, so its widgets are registered as NorleTroApp does.
        WeatherStore.hourlyForecasts = null;
        if (WeatherWidgetManager.getInstance(context).appContext != context) {
            // With the singleton dropped, getInstance builds a manager bound to this test's app
            // before the widgets are registered on it.
            WeatherWidgetManager.instance = null;
            WeatherWidgetManager.getInstance(context).registerAllWidgets();
        }
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Zeroes minute, second and millisecond: 10:37:12.345 becomes 10:00:00.000, matching the
        // on-the-hour EpochDateTime values.
        hourStart = TimeUtils.set(TimeUtils.set(TimeUtils.set(System.currentTimeMillis(),
                Calendar.MINUTE, 0), Calendar.SECOND, 0), Calendar.MILLISECOND, 0);
    }

    @Test
    public void placedWidgetShowsTipsThenTheMainPlaceWeatherAfterTheDataBroadcast() {
        // Both widgets are created before any data exists, so they start in their no-data state.
        int small = widgets.createWidget(Temper1LWidget.class, R.layout.widget_view_temper_l);
        int large = widgets.createWidget(ThreeMergeWidget.class, R.layout.widget_view_merge);
        View view = widgets.getViewFor(large);
        // With no data the merge widget shows its tips text and hides the main layout.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tips).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.main_layout).getVisibility());
        assertEquals(context.getString(R.string.widget_tips), text(view, R.id.tips));

        storeMainPlace(12);
        WeatherWidgetManager.getInstance(context).sendDataBroadcast();
        // Idle lets the broadcast reach the widget providers and their view updates land.
        shadowOf(Looper.getMainLooper()).idle();

        view = widgets.getViewFor(small);
        assertEquals(View.VISIBLE, view.findViewById(R.id.main_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tips).getVisibility());
        assertEquals("Main place", text(view, R.id.city));
        // The first hour's 68°F shows as 20 with the °C unit beside it: (68 − 32) × 5 / 9 = 20.
        assertEquals("20", text(view, R.id.temperature));
        assertEquals("°C", text(view, R.id.unit));
        // From the stored 59°F low and 77°F high: (59 − 32) × 5 / 9 = 15 and (77 − 32) × 5 / 9 =
        // 25.
        assertEquals("15°C~25°C", text(view, R.id.temperature_range));
        assertEquals(TimeUtils.formatDate(context, hourStart) + " " + TimeUtils.formatTime(context, hourStart),
                text(view, R.id.time));
        assertEquals("Sunny", text(view, R.id.weather));
        view = widgets.getViewFor(large);
        // The first slot shows the now string instead of a time. The second slot is hourStart plus
        // 3600000 ms, one hour.
        assertEquals(context.getString(R.string.now), text(view, R.id.time_1));
        assertEquals(TimeUtils.formatTime(context, hourStart + 3600000L), text(view, R.id.time_2));
        // The second hour's 70°F is 21.1°C, shown as 21°C.
        assertEquals("21°C", text(view, R.id.temper_2));
        // UV text and humidity come straight from UVIndexText and RelativeHumidity, with a percent
        // sign added to the humidity.
        assertEquals("Moderate", text(view, R.id.uv));
        assertEquals("40%", text(view, R.id.humidity));
        // The casts require fengxiang_icon to hold a BitmapDrawable, and the bitmap behind it must
        // exist.
        assertNotNull(((BitmapDrawable) ((ImageView) view.findViewById(R.id.fengxiang_icon)).getDrawable()).getBitmap());
    }

    @Test
    public void widgetTapOpensTheAppThroughRouteActAndKeepsTheWeather() {
        int id = widgets.createWidget(ThreeMergeWidget.class, R.layout.widget_view_merge);
        storeMainPlace(12);
        WeatherWidgetManager.getInstance(context).sendDataBroadcast();
        shadowOf(Looper.getMainLooper()).idle();

        // The click fires the widget's pending intent, which Robolectric records as a started
        // activity.
        widgets.getViewFor(id).findViewById(R.id.root).performClick();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RouteAct.class.getName(), route.getComponent().getClassName());
        // The action names the merge widget as the source of the launch.
        assertEquals("com.norletro.forecast.widget_merge.start", route.getAction());
        // Only create() runs, and OpeningAct has already been started by its end.
        RouteAct act = Robolectric.buildActivity(RouteAct.class, route).create().get();
        assertEquals(OpeningAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // RouteAct's dot broadcast hides the dot and leaves the weather shown.
        shadowOf(Looper.getMainLooper()).idle();
        View view = widgets.getViewFor(id);
        assertEquals(View.GONE, view.findViewById(R.id.dot).getVisibility());
        assertEquals("20", text(view, R.id.temperature));
        assertEquals("Main place", text(view, R.id.city));
    }

    @Test
    public void shortHourlyListFillsOnlyItsSlots() {
        int id = widgets.createWidget(ThreeMergeWidget.class, R.layout.widget_view_merge);
        // Three hours at 68, 70 and 72°F. The third slot shows (72 − 32) × 5 / 9 = 22°C, and the
        // fourth has no hour to fill.
        storeMainPlace(3);
        WeatherWidgetManager.getInstance(context).sendDataBroadcast();
        shadowOf(Looper.getMainLooper()).idle();

        View view = widgets.getViewFor(id);
        assertEquals("22°C", text(view, R.id.temper_3));
        // An unfilled slot keeps empty text.
        assertEquals("", text(view, R.id.temper_4));
    }

    /** What the main page stores for the first place: the place, its hours from now, today's range. */
    private void storeMainPlace(int hours) {
        // Only the key and name are set. setMain is not called here, unlike in
        // TestNorleTroApp.openMainPageOn.
        LocalPlaceBean place = new LocalPlaceBean();
        place.setKey("1");
        place.setName("Main place");
        WeatherStore.savePlace(place);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < hours; i++) {
            // 68°F is 20°C, each hour two degrees Fahrenheit warmer.
            json.append(i == 0 ? "" : ",").append("{\"EpochDateTime\":").append(hourStart / 1000 + i * 3600L)
                    .append(",\"WeatherIcon\":1,\"IconPhrase\":\"Sunny\",\"IsDaylight\":true")
                    .append(",\"Temperature\":{\"Value\":").append(68 + i * 2).append("}")
                    .append(",\"RealFeelTemperature\":{\"Value\":70},\"RelativeHumidity\":40")
                    .append(",\"UVIndex\":4,\"UVIndexText\":\"Moderate\",\"Visibility\":{\"Value\":10}")
                    .append(",\"TotalLiquid\":{\"Value\":0}")
                    .append(",\"Wind\":{\"Speed\":{\"Value\":5},\"Direction\":{\"Degrees\":90,\"Localized\":\"E\"}}}");
        }
        // Parsed through JsonHelper, then stored in both AppSettings and WeatherStore.
        List<HourlyForecastBean> list = JsonHelper.parseList(json.append("]").toString(), HourlyForecastBean.class);
        AppSettings.setLocalHourlyList(list);
        WeatherStore.saveHourlyData(list);
        WeatherStore.saveMaxTemperature(77);
        WeatherStore.saveMinTemperature(59);
    }

    private static String text(View root, int id) {
        // Throws if the id is absent from the view or does not belong to a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
