/*
 * Checks the hourly screen against the intent sent by the hourly card's more button. The intent's
 * hourly_list matches the card chart's list: a "now" row for the current hour, then served hours
 * from the next hour on. The screen must show one row per entry with its phrase, a whole-degree
 * temperature and the time. The back button must close it.
 */
package com.norletro.forecast.ui.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.Clock;
import com.torvavel.weather.HourlyAdapter;
import com.torvavel.weather.TimeUtils;
import com.torvavel.weather.WeatherForecastFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherHourlyActTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000L;
    private StubServer server;
    private Context context;
    private ActivityController<MainPageAct> main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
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
    public void hourlyListShowsOneRowPerHour() throws Exception {
        // The rows are dated from the hour the page loads in, so the test starts clear of an hour's end.
        long left = HOUR - Clock.now() % HOUR;
        if (left < 10000) {
            Thread.sleep(left);
        }
        // Integer division truncates to the start of the epoch hour, so 10:42:17 becomes 10:00:00.
        long hourStart = Clock.now() / HOUR * HOUR;
        main = TestNorleTroApp.openMainPageOn("100001", "New York");
        WeatherForecastFragment page = main.get().pages.get(0);
        // Both loads must finish before the more button is clicked, or the intent would not carry
        // the full list.
        waitFor(() -> page.hourlyLoaded && page.currentLoaded);
        page.binding.hourlyCard.moreView.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        List<HourlyForecastBean> list = (List<HourlyForecastBean>) intent.getSerializableExtra("hourly_list");

        WeatherHourlyAct act = Robolectric.buildActivity(WeatherHourlyAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.activity_title_hourly), act.binding.titleBar.tvTitle.getText().toString());
        RecyclerView rows = act.binding.rvHourly;
        // The chart's "now" entry leads the list too, then every served hour.
        assertEquals(page.binding.hourlyCard.chartView.hourlyList.size(), list.size());
        // At least 24 entries, the "now" row included.
        assertTrue(list.size() >= 24);
        assertEquals(list.size(), rows.getAdapter().getItemCount());
        HourlyAdapter.HourlyViewHolder first = (HourlyAdapter.HourlyViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals(list.get(0).getIconPhrase(), first.binding.phraseText.getText().toString());
        assertTrue(first.binding.temperatureText.getText().toString().matches("-?\\d+°[CF]"));
        // "Now" is the current hour, then come the served hours from the next one.
        assertEquals(TimeUtils.formatTime(context, hourStart), first.binding.timeText.getText().toString());
        HourlyAdapter.HourlyViewHolder second = (HourlyAdapter.HourlyViewHolder) rows.findViewHolderForAdapterPosition(1);
        // The second row is one hour after hourStart, and the card's chart labels its second entry
        // the same way.
        assertEquals(TimeUtils.formatTime(context, hourStart + HOUR), second.binding.timeText.getText().toString());
        assertEquals(TimeUtils.formatTime(context, hourStart + HOUR),
                page.binding.hourlyCard.chartView.hourlyList.get(1).getTimeText());

        act.binding.titleBar.ivBack.performClick();
        assertTrue(act.isFinishing());
    }
}
