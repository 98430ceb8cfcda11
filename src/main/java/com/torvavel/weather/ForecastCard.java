/*
 * Drives the daily forecast card on the weather screen: it requests daily forecasts over HTTP for
 * a location key, decodes the response, and binds low/high temperatures, sunrise/sunset times and
 * a row list to a FragmentWeatherBinding. setupRecyclerView has to run first, because it fills
 * forecasts with three placeholder days and creates the adapter that shares that list. updateList
 * later refills that same list. bindForecast and refreshForecast read only the first day for
 * temperatures and sun times. Tapping the card opens the daily screen with the list.
 */
package com.torvavel.weather;

import android.content.Intent;
import android.view.View;

import com.norletro.common.json.DailyForecastBean;
import com.norletro.forecast.ui.weather.WeatherDailyAct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ForecastCard {

    /**
     * Created in the constructor and handed to the adapter in setupRecyclerView, so it is changed
     * in place to keep the adapter showing it.
     */
    public List<DailyForecastBean.DailyForecastsDTO> forecasts;
    /**
     * Null until setupRecyclerView runs; until then, updateList and refreshForecast skip their
     * notifications.
     */
    public ForecastAdapter adapter;

    public ForecastCard() {
        forecasts = new ArrayList<>();
    }

    public static void fetchForecast(String response, WeatherCallback<DailyForecastBean> listener) {
        parseForecast(response, listener);
    }

    public static void requestForecast(String locationKey, WeatherCallback<DailyForecastBean> listener) {
        String url = WeatherUrls.dailyForecastUrl(locationKey, 10);
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The success string is parsed as JSON, and its "data" field is decoded into the
                // forecast.
                fetchForecast(response, listener);
            }

            @Override
            public void onFailure() {
                // A failed request is reported through onStart, the same callback parseForecast
                // uses when nothing decodes, so the listener sees both cases alike.
                listener.onStart();
            }
        };
        HttpClient.getInstance().get(url, callback);
    }

    private void onCardClick(FragmentWeatherBinding holder, View view) {
        // After setup the list holds just the three placeholder days, so a tap does nothing until
        // updateList has put in more than three entries.
        if (forecasts != null && forecasts.size() > 3) {
            Analytics.getInstance().logEvent("HOME_PAGE_CLICK_DAILY", AnalyticsSource.APP_IN);
            Intent intent = new Intent(holder.getRoot().getContext(), WeatherDailyAct.class);
            // The cast succeeds because the list is the ArrayList made in the constructor, which
            // is Serializable.
            intent.putExtra("daily_list", (Serializable) forecasts);
            ActivityUtils.startActivity(holder.getRoot().getContext(), intent);
        }
    }

    public static void bindTemperatures(FragmentWeatherBinding holder, DailyForecastBean forecast) {
        // Any failure, such as an empty daily list or a missing temperature, is caught and
        // printed, and the text views keep their old values.
        try {
            DailyForecastBean.DailyForecastsDTO dailyForecasts = forecast.getDailyForecasts().get(0);
            TemperatureFormatter.formatTemperature(dailyForecasts.getTemperature().getMinimum().getValue(), new StringCallback() {
                @Override
                public void onResult(String result) {
                    super.onResult(result);
                    holder.temperatureBinding.tvLow.setText(result);
                }
            });
            TemperatureFormatter.formatTemperature(dailyForecasts.getTemperature().getMaximum().getValue(), new StringCallback() {
                @Override
                public void onResult(String result) {
                    super.onResult(result);
                    holder.temperatureBinding.tvHigh.setText(result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is parsed as JSON, and its "data" field is decoded. When it holds no parseable
     * forecast, listener.onStart is called rather than onSuccess.
     */
    public static void parseForecast(String response, WeatherCallback<DailyForecastBean> listener) {
        String data = JsonHelper.getString(JsonHelper.parse(response), "data");
        DailyForecastBean forecast = JsonHelper.fromJson(SignatureUtils.getInstance().decode(data), DailyForecastBean.class);

        if (forecast == null) {
            listener.onStart();
        } else {
            listener.onSuccess(forecast);
        }
    }

    public void bindClickListener(FragmentWeatherBinding holder) {
        holder.forecastBinding.cardView.setOnClickListener(view -> onCardClick(holder, view));
    }

    /**
     * Builds three rows that have only an epoch date: now, one day later and two days later. Each
     * value is divided by 1000 to turn milliseconds into seconds, so 5000 ms becomes 5.
     */
    public final List<DailyForecastBean.DailyForecastsDTO> createPlaceholderForecasts() {
        List<DailyForecastBean.DailyForecastsDTO> list = new ArrayList<>();
        DailyForecastBean.DailyForecastsDTO today = new DailyForecastBean.DailyForecastsDTO();
        long currentTime = System.currentTimeMillis();
        today.setEpochDate(currentTime / 1000);
        list.add(today);
        DailyForecastBean.DailyForecastsDTO tomorrow = new DailyForecastBean.DailyForecastsDTO();
        tomorrow.setEpochDate(TimeUtils.addDays(currentTime, Calendar.DATE, 1) / 1000);
        list.add(tomorrow);
        DailyForecastBean.DailyForecastsDTO dayAfterTomorrow = new DailyForecastBean.DailyForecastsDTO();
        dayAfterTomorrow.setEpochDate(TimeUtils.addDays(currentTime, Calendar.DATE, 2) / 1000);
        list.add(dayAfterTomorrow);
        return list;
    }

    /**
     * Unlike refreshForecast, this also refills the rows. The updateList call sits outside any
     * try, so a forecast with no daily list throws here.
     */
    public void bindForecast(FragmentWeatherBinding holder, DailyForecastBean forecast) {
        bindTemperatures(holder, forecast);
        updateList(forecast);
        bindSunTimes(holder, forecast);
    }

    public void refreshForecast(FragmentWeatherBinding holder, DailyForecastBean forecast) {
        bindSunTimes(holder, forecast);
        bindTemperatures(holder, forecast);
        if (adapter != null) {
            // The list contents are not replaced here, so only a change over the existing rows is
            // signalled.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /**
     * The list is cleared and refilled in place rather than replaced, because the adapter holds
     * this same list instance. The row count may change, so the whole data set is signalled.
     */
    public final void updateList(DailyForecastBean forecastBean) {
        if (forecasts != null && !forecasts.isEmpty()) {
            forecasts.clear();
        }
        if (forecasts != null) {
            forecasts.addAll(forecastBean.getDailyForecasts());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setupRecyclerView(FragmentWeatherBinding holder) {
        // The placeholders go in before the adapter gets the list, so three dated rows show before
        // any forecast arrives. Each call appends three more and adds another item decoration.
        forecasts.addAll(createPlaceholderForecasts());
        adapter = new ForecastAdapter(forecasts);
        // The 8 dp gap is converted to pixels for the current screen density.
        holder.forecastBinding.recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(8)));
        holder.forecastBinding.recyclerView.setHasFixedSize(true);
        holder.forecastBinding.recyclerView.setNestedScrollingEnabled(false);
        AppForeground.setupRecycler(holder.forecastBinding.recyclerView);
        holder.forecastBinding.recyclerView.setAdapter(adapter);
    }

    public final void bindSunTimes(FragmentWeatherBinding holder, DailyForecastBean forecast) {
        try {
            // Sun epoch values are in seconds: they are multiplied by 1000 for formatTime and used
            // as seconds for the sun view.
            long sunRise = forecast.getDailyForecasts().get(0).getSun().getEpochRise();
            long sunSet = forecast.getDailyForecasts().get(0).getSun().getEpochSet();
            TemperatureFormatter.formatTime(sunRise * 1000, new StringCallback() {
                @Override
                public void onResult(String result) {
                    super.onResult(result);
                    holder.sunBinding.sunView.setSunrise(result);
                }
            });
            TemperatureFormatter.formatTime(sunSet * 1000, new StringCallback() {
                @Override
                public void onResult(String result) {
                    super.onResult(result);
                    holder.sunBinding.sunView.setSunset(result);
                }
            });
            // Total and elapsed daylight are given in seconds. For example, a rise at 1000, a set
            // at 44200 and a current time of 22600 give 43200 and 21600, half way. Before sunrise
            // the elapsed value is negative, and after sunset it exceeds the total.
            holder.sunBinding.sunView.setTotalTime((int) (sunSet - sunRise));
            holder.sunBinding.sunView.setCurrentTime((int) (System.currentTimeMillis() / 1000 - sunRise));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
