/*
 * Shows a multi-day forecast from a list passed in the launching intent, as both a high/low
 * temperature chart and a scrolling list. During initViews the list is read, loadTemperatures
 * turns each day's maximum and minimum into chart entries, and initAdapter binds the same list to
 * the RecyclerView. The back button finishes the activity, and creation logs a page-show analytics
 * event.
 */
package com.norletro.forecast.ui.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvavel.weather.AppForeground;
import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.DailyAdapter;
import com.torvavel.weather.StringCallback;
import com.torvavel.weather.TemperatureFormatter;
import com.torvavel.weather.WeatherDailyBinding;
import com.norletro.common.bean.DailyBean;
import com.norletro.common.json.DailyForecastBean;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

import java.util.ArrayList;
import java.util.List;

public class WeatherDailyAct extends BaseActivity<WeatherDailyBinding> {

    public List<DailyForecastBean.DailyForecastsDTO> dailyForecasts;
    public DailyAdapter adapter;
    public List<DailyBean> maxTemps;
    public List<DailyBean> minTemps;

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void initViews() {
        binding.titleBar.tvTitle.setText(R.string.activity_title_daily);

        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast. getSerializableExtra returns null when the extra is missing, and
            // loadTemperatures handles that by returning early.
            dailyForecasts = (List<DailyForecastBean.DailyForecastsDTO>) intent.getSerializableExtra("daily_list");
            loadTemperatures();
            initAdapter();
        }
        initAdx();
    }

    @Override
    public void initData() {
        binding.titleBar.ivBack.setOnClickListener(this::onBackClicked);
    }

    @Override
    public WeatherDailyBinding createBinding() {
        return WeatherDailyBinding.inflate(getLayoutInflater());
    }

    public final void initAdx() {

        NorleTroApp.isCachedFlag();
    }
    public final void loadTemperatures() {
        // The lists are recreated on each call, so a second call replaces entries rather than
        // appending. On a null forecast list they stay empty and the chart setters below are
        // skipped.
        maxTemps = new ArrayList<>();
        minTemps = new ArrayList<>();
        if (dailyForecasts == null) return;
        for (DailyForecastBean.DailyForecastsDTO fcast : dailyForecasts) {
            try {
                // The callback builds the label from value plus unit and parses the value for
                // plotting. For example, v "21" and unit "C" give the label "21C" with value 21.
                TemperatureFormatter.parseTemperature(fcast.getTemperature().getMaximum().getValue(), new StringCallback() {
                    @Override
                    public void onResult(String v, String unit) {
                        super.onResult(v, unit);
                        maxTemps.add(new DailyBean(v + unit, Integer.parseInt(v)));
                    }
                });
            } catch (Exception e) {
                // Any exception raised in the try, such as a missing temperature object or a
                // non-integer value failing parseInt, records a "NaN" entry with value 0 and the
                // loop goes on to the next day.
                maxTemps.add(new DailyBean("NaN", 0));
            }

            try {
                TemperatureFormatter.parseTemperature(fcast.getTemperature().getMinimum().getValue(), new StringCallback() {
                    @Override
                    public void onResult(String v, String unit) {
                        super.onResult(v, unit);
                        minTemps.add(new DailyBean(v + unit, Integer.parseInt(v)));
                    }
                });
            } catch (Exception e) {
                minTemps.add(new DailyBean("NaN", 0));
            }
        }
        binding.temperatureChart.setMaxTemperList(maxTemps);
        binding.temperatureChart.setMinTemperList(minTemps);
    }

    public final void initAdapter() {
        adapter = new DailyAdapter(dailyForecasts);
        AppForeground.setupRecycler(binding.rvDaily);
        binding.rvDaily.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.getInstance().logEvent("DAILY_PAGE_SHOW", AnalyticsSource.APP_IN);
    }


}
