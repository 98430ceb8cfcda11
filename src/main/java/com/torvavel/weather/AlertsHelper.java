/*
 * Static helpers for the weather screen's alerts card. requestAlerts loads alerts and drops stale
 * replies by a shared generation counter, and showAlerts fills the card and makes it open the
 * details screen. The headline methods fall back to the daily forecast's headline text.
 */
package com.torvavel.weather;

import android.content.Intent;

import com.norletro.common.json.AlertsBean;
import com.norletro.common.json.DailyForecastBean;
import com.norletro.forecast.ui.weather.WeatherAlertDetailsAct;

import java.util.ArrayList;
import java.util.List;

/**
 * The summary card: the first weather alert, which opens the alert details, or, while there is
 * none, the daily forecast's headline.
 */
public class AlertsHelper {
    /**
     * Raised by cancel; replies to requests sent before it are dropped.
     */
    public static int generation;

    /**
     * onStart runs when the request is sent, so the summary shows until alerts arrive; onSuccess
     * follows only with at least one alert.
     */
    public static void requestAlerts(String locationKey, WeatherCallback<List<AlertsBean>> listener) {
        // Captures the generation so the reply can be checked: a request sent at 4, followed by a
        // cancel that makes it 5, has its reply ignored.
        int sent = generation;
        listener.onStart();
        HttpClient.getInstance().get(WeatherUrls.alertsUrl(locationKey), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // A null or empty list sends no callback, so the card keeps what it shows.
                List<AlertsBean> list = CurrentWeatherHelper.decodeList(response, AlertsBean.class);
                if (sent == generation && list != null && !list.isEmpty()) {
                    listener.onSuccess(list);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public static void cancel() {
        generation++;
    }

    /**
     * The headline shows unless alerts loaded without error, which they then fill the card with.
     */
    public static void bindDailySummary(FragmentWeatherBinding binding, DailyForecastBean forecast,
            boolean alertsLoaded, boolean alertsError) {
        if (!alertsLoaded || alertsError) {
            showHeadline(binding, forecast);
        }
    }

    public static void showAlertsError(FragmentWeatherBinding binding, DailyForecastBean forecast,
            boolean dailyLoaded) {
        // Clearing the listener and clickability stops a card bound earlier from still opening old
        // alerts.
        binding.alertsCard.getRoot().setOnClickListener(null);
        binding.alertsCard.getRoot().setClickable(false);
        if (dailyLoaded) {
            showHeadline(binding, forecast);
        }
    }

    public static void showAlerts(FragmentWeatherBinding binding, List<AlertsBean> alerts) {
        binding.alertsCard.alertText.setText(alerts.get(0).getDescription().getLocalized());
        // Intent extras need a Serializable, which ArrayList is; the copy also keeps the list as
        // it was when bound.
        ArrayList<AlertsBean> list = new ArrayList<>(alerts);
        binding.alertsCard.getRoot().setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), WeatherAlertDetailsAct.class);
            intent.putExtra("alert_list", list);
            // Through ActivityUtils, a non-activity context still starts the details screen, in a
            // new task.
            ActivityUtils.startActivity(v.getContext(), intent);
        });
    }

    public static void showHeadline(FragmentWeatherBinding binding, DailyForecastBean forecast) {
        // A null forecast or headline leaves the card's text as it was.
        if (forecast != null && forecast.getHeadline() != null) {
            binding.alertsCard.alertText.setText(forecast.getHeadline().getText());
        }
    }
}
