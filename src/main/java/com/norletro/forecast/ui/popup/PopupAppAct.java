/*
 * Shows a weather popup with a greeting and time, city names, the current-conditions item and
 * three detail values taken from the hourly forecast. initViews fills the header, reads
 * extra_has_data and extra_type, reports the show, and then either binds weather data or switches
 * to an empty view; initData wires the buttons. The detail list is built by initDetailItems before
 * the adapter is created. bindHourlyForecast then writes into that list by position and refreshes
 * the adapter. The share and open-app buttons report through PopupUtils, and open-app starts
 * OpeningAct in a new task.
 */
package com.norletro.forecast.ui.popup;

import android.content.Intent;
import android.view.View;

import com.torvavel.weather.ActivityUtils;
import com.torvavel.weather.AppForeground;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.DetailsAdapter;
import com.torvavel.weather.ForecastIndexUtil;
import com.torvavel.weather.PopupAppBinding;
import com.torvavel.weather.PopupItem;
import com.torvavel.weather.PopupUtils;
import com.torvavel.weather.Preserved;
import com.torvavel.weather.StringCallback;
import com.torvavel.weather.TemperatureFormatter;
import com.torvavel.weather.TimeUtils;
import com.torvavel.weather.WeatherStore;
import com.norletro.common.bean.DetailsBean;
import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.opening.OpeningAct;

import java.util.ArrayList;
import java.util.List;

@Preserved
public class PopupAppAct extends BaseActivity<PopupAppBinding> {

    /**
     * hasData and dataType are read from the intent in initViews and passed to every PopupUtils
     * report here.
     */
    public boolean hasData;
    public String dataType;

    /**
     * The list is built only on the data path and stays null when the empty view is shown, a case
     * that setDetailValue tolerates.
     */
    public List<DetailsBean> details;
    public DetailsAdapter detailsAdapter;

    @Override
    public boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    public PopupAppBinding createBinding() {
        return PopupAppBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {

        bindCityName();

        // 绑定时间和问候语
        bindTimeAndLocation();

        bindTitle();

        // A missing extra counts as no data, which leads to the empty view.
        hasData = getIntent().getBooleanExtra("extra_has_data", false);
        dataType = getIntent().getStringExtra("extra_type");
        PopupUtils.reportAlertShow(hasData, true, dataType);

        if (hasData) {
            bindWeatherData();
        } else {
            showEmptyView();
        }
    }

    public final void bindCityName() {
        String[] floatingTitleInfo = PopupUtils.getFloatingTitleInfo(this);
        // The returned array needs at least two entries: index 0 is the title and index 1 is the
        // subtitle.
        binding.titleText.setText(floatingTitleInfo[0]);
        binding.subtitleText.setText(floatingTitleInfo[1]);
    }

    @Override
    public void initData() {
        binding.shareButton.setOnClickListener(this::onShareClick);
        binding.openAppButton.setOnClickListener(this::onOpenAppClick);
        binding.detailsButton.setOnClickListener(this::onDetailsClick);
        // This toggles the hourly panel between VISIBLE and GONE; the details button reuses it
        // through performClick.
        binding.expandTrigger.setOnClickListener(v -> binding.hourlyPanel.setVisibility(
                binding.hourlyPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    @Override
    public void onBackPressed() {
    }

    private void onShareClick(View view) {
        // This handler reports an alert close and then ends the popup.
        PopupUtils.reportAlertClose(this, hasData, true, dataType);
        finish();
    }

    private void onOpenAppClick(View view) {
        openOpeningPage();
        PopupUtils.reportAlertClick(this, hasData, true, dataType);
    }

    private void onDetailsClick(View view) {
        binding.expandTrigger.performClick();
    }

    public final void openOpeningPage() {
        Intent intent = new Intent(this, OpeningAct.class);
        // NEW_TASK launches OpeningAct in a new task, or in its existing one, rather than stacking
        // it on this popup.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(this, intent, true);
    }

    public final void bindWeatherData() {
        // This must run before the adapter is built, since the adapter receives this same list and
        // later setDetailValue calls change its items in place.
        initDetailItems();
        detailsAdapter = new DetailsAdapter(details, binding.detailsList);
        ForecastIndexUtil.setupSnap(binding.detailsList);
        binding.detailsList.setAdapter(detailsAdapter);
        bindCurrentWeather();
        bindHourlyForecast();
    }

    public final void bindHourlyForecast() {
        List<HourlyForecastBean> hourlyForecast = WeatherStore.getHourlyForecasts();
        if (hourlyForecast == null || hourlyForecast.isEmpty()) {
            return;
        }
        // getStartIndex picks which hourly entry counts as current; the index it returns must fall
        // inside the list.
        HourlyForecastBean hourlyForecastBean = hourlyForecast.get(AppForeground.getStartIndex(hourlyForecast));
        double value = 0;
        // A missing or failing visibility reading leaves value at 0, which is still formatted and
        // shown.
        try {
            value = hourlyForecastBean.getVisibility().getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TemperatureFormatter.formatVisibility(value, new StringCallback() {
            @Override
            public void onResult(String result) {
                super.onResult(result);
                // Index 0 is the visibility row, matching the order in initDetailItems.
                setDetailValue(0, result);
            }
        });


        int relativeHumidity = hourlyForecastBean.getRelativeHumidity();
        // For example, a humidity of 65 is shown as "65%" in row 1; row 2 takes the UV text as
        // given.
        setDetailValue(1, relativeHumidity + "%");
        setDetailValue(2, hourlyForecastBean.getUvIndexText());

        if (detailsAdapter != null) {
            // The rows were changed after the adapter was attached, so all of them are redrawn;
            // this is skipped when no adapter was created.
            detailsAdapter.notifyItemRangeChanged(0, detailsAdapter.getItemCount());
        }
    }

    public final void setDetailValue(int index, String value) {
        // This does nothing when the list was never built; otherwise the index must be 0 to 2 for
        // the three rows, and the second argument is always empty.
        if (details == null || details.isEmpty()) {
            return;
        }
        details.get(index).setValue(value, "");
    }

    public final void bindCurrentWeather() {
        // Only the first popup item is shown; when there is none, the alert header keeps its
        // layout defaults.
        PopupItem item = PopupUtils.getPopupItem(0);
        if (item == null) return;
        binding.alertTitle.setText(item.getTitle());
        binding.alertIcon.setImageResource(item.getIconRes());

        final StringBuilder description = new StringBuilder();
        TemperatureFormatter.formatWindSpeed(item.getValues(), new StringCallback() {
            @Override
            public void onResult(String result) {
                super.onResult(result);
               // The wind speed gets a trailing comma before the suffix, the direction: "12mph,S".
               // The text is read right after formatWindSpeed returns, so only results delivered
               // by then appear.
               description.append(result).append(",");
            }
        });
        binding.alertDescription.setText(description.append(item.getSuffix()));

        TemperatureFormatter.formatTemperature(item.getFirstPair(), new StringCallback() {
            @Override
            public void onResult(String value, String unit) {
                super.onResult(value, unit);
                // The formatted number goes to primaryLabel and its unit to primaryValue; the
                // second pair fills the secondary views the same way.
                binding.primaryLabel.setText(value);
                binding.primaryValue.setText(unit);

            }
        });

        TemperatureFormatter.formatTemperature(item.getSecondPair(), new StringCallback() {
            @Override
            public void onResult(String value, String unit) {
                super.onResult(value, unit);
                binding.secondaryLabel.setText(value);
                binding.secondaryValue.setText(unit);
            }
        });

    }


    public final void initDetailItems() {
        // This order fixes the row indexes used elsewhere: 0 is visibility, 1 is humidity and 2 is
        // the UV index.
        details = new ArrayList<>();
        details.add(new DetailsBean(R.drawable.pop_icon_kejiandu, R.string.details_visibility));
        details.add(new DetailsBean(R.drawable.pop_icon_qiya, R.string.details_humidity));
        details.add(new DetailsBean(R.drawable.pop_icon_kongqizhiliang, R.string.details_uv_index));
    }

    public final void showEmptyView() {
        // The hourly panel and details button become INVISIBLE and keep their space, while the
        // content and alert panels collapse with GONE.
        binding.contentPanel.setVisibility(View.GONE);
        binding.hourlyPanel.setVisibility(View.INVISIBLE);
        binding.alertPanel.setVisibility(View.GONE);
        binding.detailsButton.setVisibility(View.INVISIBLE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    public final void bindTitle() {
        // A null city leaves the layout's text unchanged.
        if (PopupUtils.getCurrentCity() != null) {
            binding.cityName.setText(PopupUtils.getCurrentCity());
        }
    }


    public final void bindTimeAndLocation() {
        // The result has the form "<greeting> <time> <date>"; as with the wind text, the time is
        // included only if formatTime calls back before setText runs.
        final StringBuilder text = new StringBuilder();
        text.append(TimeUtils.getGreeting(this)).append(" ");
        TemperatureFormatter.formatTime(System.currentTimeMillis(), new StringCallback() {
            @Override
            public void onResult(String result) {
                super.onResult(result);
                text.append(result).append(" ");
            }
        });
        text.append(TimeUtils.getDateString(this));
        binding.timeText.setText(text);
    }

}
