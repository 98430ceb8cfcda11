/*
 * Keeps the hourly forecast list and current conditions for the weather screen and turns them into
 * chart items for the hourly card. fetchHourly requests data over HTTP, and parseHourly unpacks,
 * decodes and parses it, reporting a list through onSuccess or no data through onStart.
 * setForecasts rebuilds hourlyItems from forecasts. When hasRefresh is set, setForecasts and
 * setCurrent call updateChart. updateChart either puts a "now" item built from current at the
 * front of hourlyItems and a matching bean at the front of forecasts, or overwrites the entries at
 * selectedIndex. All of this state is mutated without synchronization.
 */
package com.torvavel.weather;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.norletro.common.bean.HourlyBean;
import com.norletro.common.json.CurrentWeatherBean;
import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.weather.WeatherHourlyAct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HourlyWeatherPresenter {
    /**
     * Forecast beans as passed to setForecasts; updateFromCurrent inserts or overwrites one
     * synthetic entry in this same list.
     */
    public List<HourlyForecastBean> forecasts;
    public CurrentWeatherBean current;
    /**
     * -1 means no entry is tied to the current time yet; otherwise the index, shared by forecasts
     * and hourlyItems, that addNowEntry and updateFromCurrent overwrite.
     */
    public int selectedIndex = -1;
    /**
     * Chart items: one per forecast after rebuildHourlyList, plus the "now" item and any
     * placeholders from appendHourlyData.
     */
    public List<HourlyBean> hourlyItems = new ArrayList<>();
    /**
     * Set by addNowEntry from the imperial current temperature and read by updateFromCurrent.
     */
    public double temperature;
    /**
     * Current weather icon code, copied by addNowEntry and reused by updateFromCurrent.
     */
    public int conditionCode;
    public double feelsLike;
    /**
     * Imperial wind speed captured by addNowEntry and reused by updateFromCurrent.
     */
    public double windSpeed;
    /**
     * Imperial precipitation from the current summary, used for the icon choice and for the
     * synthetic bean's liquid total.
     */
    public double precipitation;

    /**
     * Delegates to parseHourly; the raw listener type means any WeatherCallback is accepted
     * here without a type check.
     */
    public static void loadHourly(@NonNull String response, WeatherCallback listener) {
        parseHourly(response,listener);
    }
    /**
     * Requests the city's hourly forecast and hands the raw body to loadHourly; the listener gets
     * either onSuccess with a non-empty list or onStart.
     */
    public static void fetchHourly(@NonNull String city,WeatherCallback<List<HourlyForecastBean>> listener) {
        // 24 is the same hour count buildHourlyList uses for placeholders.
        String url = WeatherUrls.hourlyForecastUrl(city, 24);
        HttpClient.getInstance().get(url, new HttpCallback() {
            @Override
            public void onFailure() {
                // A failed request is reported through onStart, the same callback parseHourly
                // uses for an empty result, so onStart means "no data".
                listener.onStart();
            }
            @Override
            public void onSuccess(String response) {
                loadHourly(response, listener);
            }
        });
    }

    /**
     * Opens the hourly screen only once forecasts holds data, so a click before loading does
     * nothing; the view argument is unused.
     */
    private void onHourlyClicked(FragmentWeatherBinding holder,String city,View v) {
        if (forecasts != null && !forecasts.isEmpty()) {
            Analytics.getInstance().logEvent("HOME_PAGE_CLICK_HOURLY", AnalyticsSource.APP_IN);
            Intent intent = new Intent(holder.getRoot().getContext(), WeatherHourlyAct.class);
            // The Serializable cast throws at runtime unless the list implementation is
            // Serializable; the list sent includes any synthetic "now" bean.
            intent.putExtra("hourly_list", (Serializable) forecasts); // 传整个 List
            intent.putExtra("city_name", city);
            ActivityUtils.startActivity(holder.getRoot().getContext(),intent);
        }
    }

    public static void parseHourly(String response,WeatherCallback<List<HourlyForecastBean>> listener) {
        // The response is a JSON object whose data field holds an encoded string, decoded by
        // SignatureUtils before being parsed into HourlyForecastBean items.
        String hourlyData = JsonHelper.getString(JsonHelper.parse(response), "data");
        List<HourlyForecastBean> list = JsonHelper.parseList(SignatureUtils.getInstance().decode(hourlyData), HourlyForecastBean.class);
        // A null parse result and an empty list are treated alike and reported through onStart.
        if (list != null && !list.isEmpty()) {
            listener.onSuccess(list);
        } else {
            listener.onStart();
        }
    }

    /**
     * Builds a forecast-shaped bean for the current hour so forecasts lines up with the chart's
     * "now" item; values come partly from fields set by addNowEntry and partly from current.
     */
    public final void updateFromCurrent() {
        try {
            HourlyForecastBean bean = new HourlyForecastBean();
            // With no selection the time is one hour before the first forecast, e.g. 7200 s
            // becomes 7,200,000 ms, then 3,600,000 ms, then 3600 s. Otherwise the matched
            // forecast's own time is kept. An empty or null forecasts list throws here.
            bean.setEpochDateTime(selectedIndex == -1 ? TimeUtils.add(forecasts.get(0).getEpochDateTime() * 1000, Calendar.HOUR, -1) / 1000 : forecasts.get(selectedIndex).getEpochDateTime());
            bean.setWeatherIcon(conditionCode);
            bean.setDaylight(current.isDayTime());
            bean.setIconPhrase(current.getWeatherText());
            HourlyForecastBean.TemperatureDTO temperatureDTO = new HourlyForecastBean.TemperatureDTO();
            temperatureDTO.setValue(temperature);
            bean.setTemperature(temperatureDTO);
            // A null anywhere in the wind, visibility or real-feel chains throws and is caught
            // below before forecasts is touched.
            String direction = current.getWind().getDirection().getLocalized();
            HourlyForecastBean.WindDTO windDTO = new HourlyForecastBean.WindDTO();
            HourlyForecastBean.WindDTO.DirectionDTO directionDTO = new HourlyForecastBean.WindDTO.DirectionDTO();
            directionDTO.setLocalized(direction);
            windDTO.setDirection(directionDTO);
            HourlyForecastBean.WindDTO.SpeedDTO speedDTO = new HourlyForecastBean.WindDTO.SpeedDTO();
            speedDTO.setValue(windSpeed);
            windDTO.setSpeed(speedDTO);
            bean.setWind(windDTO);

            // Visibility and real-feel use imperial values, like the temperature and wind fields.
            double visibility = current.getVisibility().getImperial().getValue();
            HourlyForecastBean.VisibilityDTO visibilityDTO = new HourlyForecastBean.VisibilityDTO();
            visibilityDTO.setValue(visibility);
            bean.setVisibility(visibilityDTO);

            bean.setRelativeHumidity(current.getRelativeHumidity());

            HourlyForecastBean.TotalLiquidDTO rainDTO = new HourlyForecastBean.TotalLiquidDTO();
            rainDTO.setValue(precipitation);
            bean.setUvIndexText(current.getUvIndexText());
            bean.setTotalLiquid(rainDTO);

            HourlyForecastBean.RealFeelTemperatureDTO realFeelTemperatureDTO = new HourlyForecastBean.RealFeelTemperatureDTO();
            realFeelTemperatureDTO.setValue(current.getRealFeelTemperature().getImperial().getValue());
            bean.setRealFeelTemperature(realFeelTemperatureDTO);

            // Like addNowEntry, the first call inserts the "now" entry at the front and selects
            // it, and later calls replace the entry at selectedIndex. Adding is the last step, so
            // any earlier exception leaves forecasts untouched.
            if (selectedIndex == -1) {
                forecasts.add(0, bean);
                selectedIndex = 0;
            } else {
                forecasts.set(selectedIndex, bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<HourlyForecastBean> getForecasts() {
        return forecasts;
    }

    /**
     * The listener reads forecasts at click time, so it may be bound before any data arrives.
     */
    public void bindClick(FragmentWeatherBinding holder,String city) {
        holder.hourlyCard.moreView.setOnClickListener(v->{
            onHourlyClicked(holder,city,v);
        });
    }
    /**
     * Builds 24 hourly entries starting from the current time, all with the same fixed icon. An
     * entry is added only when formatTime calls onResult.
     */
    public final List<HourlyBean> buildHourlyList() {
        List<HourlyBean> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Slot i is i hours after now with minutes zeroed, e.g. at 14:37, i = 1 gives 15:37
            // and then a 15:00 slot.
            long time = TimeUtils.add(System.currentTimeMillis(), Calendar.HOUR, i);
            long hourStartEpoch = TimeUtils.set(time, Calendar.MINUTE, 0);

            TemperatureFormatter.formatTime(hourStartEpoch, new StringCallback() {
                @Override
                public void onResult(String s) {
                    super.onResult(s);
                    HourlyBean placeholder = new HourlyBean(hourStartEpoch, s, R.drawable.weather_1_c);
                    // The chart measures every temperature text, so a placeholder needs one too.
                    placeholder.setTemperatureText("--");
                    list.add(placeholder);
                }
            });
        }
        return list;
    }

    /**
     * Replacing the list resets selectedIndex through rebuildHourlyList, so the next updateChart
     * inserts a new "now" entry unless a forecast matches the current time.
     */
    public void setForecasts(FragmentWeatherBinding holder, List<HourlyForecastBean> forecasts,boolean hasRefresh) {
        this.forecasts = forecasts;
        rebuildHourlyList();
        if(hasRefresh){
            // Without hasRefresh the chart is not redrawn and no "now" entry is added.
            updateChart(holder);
        }
    }

    /**
     * Reformats the temperature and time texts of existing items in place from their stored
     * values, then redraws the chart without rebuilding items.
     */
    public void refreshHourlyIcons(FragmentWeatherBinding holder) {
        if (hourlyItems == null || hourlyItems.isEmpty()) return;

        for (HourlyBean item : hourlyItems) {
            TemperatureFormatter.formatTemperature(item.getTemperature(), new StringCallback() {
                @Override
                public void onResult(String s) {
                    super.onResult(s);
                    item.setTemperatureText(s);
                }
            });
            // The "now" item is recognised only by its text equalling the localized now string,
            // and it keeps that label.
            if(item.getTimeText().equals(holder.getRoot().getContext().getString(R.string.now))){
                continue;
            }
            TemperatureFormatter.formatTime(item.getEpochTime(), new StringCallback() {
                @Override
                public void onResult(String s) {
                    super.onResult(s);
                    item.setTimeText(s);
                }
            });
        }
        holder.hourlyCard.chartView.invalidate();

    }

    /**
     * Order matters: addNowEntry fills the current-condition fields that updateFromCurrent reads.
     */
    public final void updateChart(FragmentWeatherBinding holder) {
        addNowEntry(holder.getRoot().getContext().getString(R.string.now));
        updateFromCurrent();
        holder.hourlyCard.chartView.setData(hourlyItems);
        holder.hourlyCard.chartView.invalidate();
    }

    /**
     * Reads current conditions into the shared fields and builds the chart's "now" item labelled
     * timeLabel; any null in the current data throws, and hourlyItems stays unchanged.
     */
    public final void addNowEntry(String timeLabel) {
        try {
            HourlyBean hourly=new HourlyBean();
            feelsLike = current.getWind().getSpeed().getImperial().getValue();
            conditionCode = current.getWeatherIcon();
            String condition = current.getWeatherText();
            precipitation = current.getPrecipitationSummary().getPrecipitation().getImperial().getValue();
            boolean isDay = current.isDayTime();
            hourly.setWeatherIcon(WeatherIconUtils.getWeatherImageId(conditionCode, precipitation, isDay, condition,2));
            hourly.setWindSpeed(feelsLike);
            hourly.setTimeText(timeLabel);
            // Current epoch time is in seconds; chart items use milliseconds.
            hourly.setEpochTime(current.getEpochTime() * 1000);
            hourly.setWindSpeed(windSpeed = current.getWind().getSpeed().getImperial().getValue());
            temperature = current.getTemperature().getImperial().getValue();

            TemperatureFormatter.formatTemperature(temperature, new StringCallback() {
                @Override
                public void onResult(String s) {
                    super.onResult(s);
                    hourly.setTemperatureText(s);
                }

                @Override
                public void onResult(String s, String unit) {
                    super.onResult(s, unit);
                    // Integer.parseInt accepts only a whole-number string such as "72"; a string
                    // like "72.5" throws NumberFormatException.
                    hourly.setTemperature(Integer.parseInt(s));
                }
            });

            // The first call inserts the "now" entry at the front; updateFromCurrent then selects
            // it. Later calls overwrite the item at selectedIndex, which may be a forecast that
            // rebuildHourlyList matched to the current time.
            if(selectedIndex==-1){
                hourlyItems.add(0,hourly);
            }else{
                hourlyItems.set(selectedIndex,hourly);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the new conditions; the chart is updated only when hasRefresh is set.
     */
    public void setCurrent(FragmentWeatherBinding holder, CurrentWeatherBean current,boolean hasRefresh) {
        this.current = current;
        if(hasRefresh){
            updateChart(holder);
        }
    }

    /**
     * Appends up to 24 placeholder hours after the existing items and hands the list to the chart
     * without invalidating it.
     */
    public void appendHourlyData(FragmentWeatherBinding holder) {
        hourlyItems.addAll(buildHourlyList());
        holder.hourlyCard.chartView.setData(hourlyItems);
    }
    public final void rebuildHourlyList() {
        // The new list holds no "now" entry yet, so selectedIndex starts over unless a forecast
        // matches the current hour and minute.
        if (hourlyItems != null && !hourlyItems.isEmpty()) {
            hourlyItems.clear();
        }
        selectedIndex = -1;
        try {
            for (int i = 0; i < forecasts.size(); i++) {
                HourlyForecastBean bean = forecasts.get(i);
                final StringBuilder sb = new StringBuilder();
                // Forecast epoch values are seconds; the chart works in milliseconds.
                long epochDateTime = bean.getEpochDateTime() * 1000;
                int hour = TimeUtils.getHour(epochDateTime);
                int minute = TimeUtils.getMinute(epochDateTime);
                // Compares hour and minute only, not the date, and a later match overwrites an
                // earlier one.
                if (hour == TimeUtils.getCurrentHour() && minute == TimeUtils.getCurrentMinute()) {
                    selectedIndex = i;
                }
                int weatherIconRes = WeatherIconUtils.getWeatherImageId(bean.getWeatherIcon(), bean.getTotalLiquid().getValue(), bean.isDaylight(), bean.getIconPhrase(),2);
                TemperatureFormatter.formatTime(epochDateTime, new StringCallback() {
                    @Override
                    public void onResult(String s) {
                        super.onResult(s);
                        sb.append(s);
                    }
                });
                // The time text is whatever formatTime has appended to sb by this point.
                final HourlyBean hourly = new HourlyBean(epochDateTime, sb.toString(), weatherIconRes);
                TemperatureFormatter.formatTemperature(bean.getTemperature().getValue(), new StringCallback() {
                    @Override
                    public void onResult(String s) {
                        super.onResult(s);
                        hourly.setTemperatureText(s);
                    }

                    @Override
                    public void onResult(String s, String unit) {
                        super.onResult(s, unit);
                        hourly.setTemperature(Integer.parseInt(s));
                    }
                });
                // Forecast wind speed is stored as delivered, with no unit conversion here.
                hourly.setWindSpeed(bean.getWind().getSpeed().getValue());
                hourlyItems.add(hourly);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
