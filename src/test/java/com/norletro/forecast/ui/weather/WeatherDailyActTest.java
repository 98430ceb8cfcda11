/*
 * Opens the main page on a stub-server city, waits for the ten-day forecast list and clicks its
 * card. The intent's daily_list then opens the daily screen. It must show ten rows and a
 * temperature chart with ten high and ten low points. Each high must be a whole degree in C or F
 * and never below that day's low, and the chart must draw without throwing.
 */
package com.norletro.forecast.ui.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.norletro.common.bean.DailyBean;
import com.norletro.common.json.DailyForecastBean;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.WeatherForecastFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherDailyActTest {
    private StubServer server;
    private ActivityController<MainPageAct> main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        TestNorleTroApp.useServer(server);
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void dailyListAndChartShowTenDays() throws Exception {
        main = TestNorleTroApp.openMainPageOn("100011", "Place 100011");
        WeatherForecastFragment page = main.get().pages.get(0);
        // Clicking only after all 10 days are in makes the intent carry the full list.
        waitFor(() -> page.binding.forecastBinding.recyclerView.getAdapter().getItemCount() == 10);
        page.binding.forecastBinding.cardView.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        List<DailyForecastBean.DailyForecastsDTO> days =
                (List<DailyForecastBean.DailyForecastsDTO>) intent.getSerializableExtra("daily_list");

        WeatherDailyAct act = Robolectric.buildActivity(WeatherDailyAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(10, days.size());
        assertEquals(10, act.binding.rvDaily.getAdapter().getItemCount());
        // A child count above zero shows the list has been laid out.
        assertTrue(act.binding.rvDaily.getChildCount() > 0);
        List<DailyBean> max = act.binding.temperatureChart.maxTemperList;
        List<DailyBean> min = act.binding.temperatureChart.minTemperList;
        assertEquals(10, max.size());
        assertEquals(10, min.size());
        for (int i = 0; i < 10; i++) {
            // Accepts values such as "-3°C" or "72°F": an optional minus, digits, the degree sign
            // and a unit letter.
            assertTrue(max.get(i).getTemperatureText().matches("-?\\d+°[CF]"));
            assertTrue(max.get(i).getTemperature() >= min.get(i).getTemperature());
        }
        // The chart draws its curves over the laid-out list.
        assertTrue(act.binding.temperatureChart.halfItemWidth > 0);
        // Drawing into a bitmap of the chart's own size runs its draw path, and any exception
        // fails the test.
        act.binding.temperatureChart.draw(new Canvas(Bitmap.createBitmap(
                act.binding.temperatureChart.getWidth(), act.binding.temperatureChart.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
