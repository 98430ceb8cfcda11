/*
 * Shows an hour-by-hour forecast in a RecyclerView with a custom item decoration, using a list and
 * a city name taken from the launching intent. initViews reads both extras and calls setupList.
 * The back button finishes the activity, and creation logs a page-show event.
 */
package com.norletro.forecast.ui.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvavel.weather.AppForeground;
import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.HourlyAdapter;
import com.torvavel.weather.HourlyItemDecoration;
import com.torvavel.weather.WeatherHourlyBinding;
import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;

import java.util.List;

public class WeatherHourlyAct extends BaseActivity<WeatherHourlyBinding> {

    public List<HourlyForecastBean> hourlyList;
    public HourlyAdapter adapter;
    public String cityName;

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void logDestroy() {
        super.logDestroy();
    }

    @Override
    public void initViews() {
        binding.titleBar.tvTitle.setText(R.string.activity_title_hourly);

        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be missing. The list then arrives as null and setupList does
            // nothing, while a missing city name reaches the adapter as null.
            hourlyList = (List<HourlyForecastBean>) intent.getSerializableExtra("hourly_list");
            cityName = intent.getStringExtra("city_name");
            setupList();
        }
    }

    @Override
    public void initData() {
        binding.titleBar.ivBack.setOnClickListener(this::onBackClicked);
    }

    @Override
    public WeatherHourlyBinding createBinding() {
        return WeatherHourlyBinding.inflate(getLayoutInflater());
    }

    public final void setupList() {
        // Null or empty input leaves the RecyclerView with no adapter and no decoration.
        if (hourlyList == null || hourlyList.isEmpty()) return;
        adapter = new HourlyAdapter(hourlyList, cityName);
        HourlyItemDecoration hourlyItemDecoration = new HourlyItemDecoration();
        // Each call adds another decoration, so this should run once per view; initViews is the
        // only caller here.
        binding.rvHourly.addItemDecoration(hourlyItemDecoration);
        AppForeground.setupRecycler(binding.rvHourly);
        binding.rvHourly.setAdapter(adapter);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.getInstance().logEvent("HOURLY_PAGE_SHOW", AnalyticsSource.APP_IN);
    }

}
