/*
 * Fetches and shows a place's current conditions. requestCurrentWeather asks the server and
 * decodes the reply; bindCurrentWeather picks the background, tells the fragment and the header,
 * and saves a summary on the stored place; showCurrent fills the card. An instance keeps the
 * binding from bindViews and the last daily forecast, so setCurrentWeather, or a refresh after a
 * unit change, can redraw the temperatures and the high-low line.
 */
package com.torvavel.weather;

import android.view.View;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.CurrentWeatherBean;
import com.norletro.common.json.DailyForecastBean;
import com.norletro.forecast.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The current-conditions card at the top of a place's page.
 */
public class CurrentWeatherHelper {
    /**
     * Null until bindViews; before then setDailyForecast only stores the forecast.
     */
    public FragmentWeatherBinding binding;
    /**
     * Kept so refresh can redraw the high-low line with the current unit.
     */
    public DailyForecastBean dailyForecast;

    /**
     * Replies carry their payload encoded under "data"; this returns it as a list, or null when
     * the reply holds none.
     */
    public static <T> List<T> decodeList(String response, Class<T> type) {
        String data = JsonHelper.getString(JsonHelper.parse(response), "data");
        // The data string is decoded by SignatureUtils before it is parsed into the list.
        return JsonHelper.parseList(SignatureUtils.getInstance().decode(data), type);
    }

    /**
     * No data, from a failed request or an empty reply, is reported through onStart.
     */
    public static void requestCurrentWeather(String locationKey, WeatherCallback<CurrentWeatherBean> listener) {
        HttpClient.getInstance().get(WeatherUrls.currentConditionsUrl(locationKey), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                List<CurrentWeatherBean> list = decodeList(response, CurrentWeatherBean.class);
                if (list == null || list.isEmpty()) {
                    listener.onStart();
                } else {
                    // Only the first entry of the list is used.
                    listener.onSuccess(list.get(0));
                }
            }

            @Override
            public void onFailure() {
                listener.onStart();
            }
        });
    }

    /**
     * Gives the page the background that fits the conditions, posts that background for the
     * header with the place key, and keeps the conditions on the saved place for the drawer and
     * the place list. The card itself is shown by setCurrentWeather.
     */
    public static void bindCurrentWeather(FragmentWeatherBinding binding, CurrentWeatherBean data,
            String placeName, WeatherForecastFragment fragment) {
        // A null condition text becomes empty so the background mapping always gets a string.
        String text = data.getWeatherText() == null ? "" : data.getWeatherText();
        int background = WeatherIconUtils.getBackgroundRes(data.getWeatherIcon(), data.isDayTime(), text);
        binding.getRoot().setBackgroundResource(background);
        fragment.setBackgroundRes(background);
        // The event pairs the drawable id with the place key so listeners know which page's
        // background it is.
        EventBus.getDefault().post(new CodeLabelPair(background, fragment.placeKey));
        saveSummary(fragment.place, data);
    }

    public static void showCurrent(FragmentWeatherBinding binding, CurrentWeatherBean data) {
        FragmentWeatherBinding.CurrentLayout card = binding.currentLayout;
        card.weatherText.setText(data.getWeatherText());
        // The icon depends on the icon code, the precipitation amount, the day flag and the text
        // just set.
        card.weatherIcon.setImageResource(WeatherIconUtils.getWeatherImageId(data.getWeatherIcon(),
                precipitation(data), data.isDayTime(), card.weatherText.getText().toString(), 0));
        // The imperial value is handed to the formatter, which delivers the display text through
        // the callback.
        TemperatureFormatter.formatTemperature(data.getTemperature().getImperial().getValue(), new StringCallback() {
            @Override
            public void onResult(String result) {
                super.onResult(result);
                card.temperatureText.setText(result);
            }
        });
        TemperatureFormatter.formatTemperature(data.getRealFeelTemperature().getImperial().getValue(), new StringCallback() {
            @Override
            public void onResult(String result) {
                super.onResult(result);
                // The feels-like line puts the formatted real-feel value into the main_feels_like
                // template.
                card.feelsLikeText.setText(card.getRoot().getContext().getString(R.string.main_feels_like, result));
            }
        });
        // One details line built from humidity, the localized wind direction and the UV text.
        card.detailText.setText(card.getRoot().getContext().getString(R.string.main_details,
                data.getRelativeHumidity(), data.getWind().getDirection().getLocalized(), data.getUvIndexText()));
    }

    public static double precipitation(CurrentWeatherBean data) {
        try {
            // Any missing link in this chain throws; the catch turns that into 0.
            return data.getPrecipitationSummary().getPrecipitation().getImperial().getValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static void saveSummary(LocalPlaceBean place, CurrentWeatherBean data) {
        List<LocalPlaceBean> places = AppSettings.getLocalPlaceList();
        // The place is found with LocalPlaceBean.equals; a place not in the saved list is not
        // stored.
        int index = places == null ? -1 : places.indexOf(place);
        if (index == -1) {
            return;
        }
        LocalPlaceBean saved = places.get(index);
        saved.setTemperature(data.getTemperature().getImperial().getValue());
        saved.setWeatherCode(data.getWeatherIcon());
        saved.setWeatherText(data.getWeatherText());
        saved.setDay(data.isDayTime());
        saved.setPrecipitation(precipitation(data));
        // The whole list is written back so the changed entry persists.
        AppSettings.setLocalPlaceList(places);
    }

    public void bindViews(FragmentWeatherBinding binding) {
        this.binding = binding;
        // Hidden until a daily forecast supplies high and low; INVISIBLE keeps its space so the
        // card doesn't shift.
        binding.currentLayout.highLowText.setVisibility(View.INVISIBLE);
    }

    public void setCurrentWeather(CurrentWeatherBean data) {
        refresh(binding, data);
    }

    /**
     * Shows today's high and low under the current temperature.
     */
    public void setDailyForecast(DailyForecastBean forecast) {
        dailyForecast = forecast;
        // Without a binding the forecast is only kept; refresh shows it later.
        if (binding == null) {
            return;
        }
        try {
            // Today is the first daily entry; an empty list throws, is caught below and leaves the
            // line hidden.
            DailyForecastBean.DailyForecastsDTO.TemperatureDTO temperature = forecast.getDailyForecasts().get(0).getTemperature();
            TemperatureFormatter.formatTemperature(temperature.getMaximum().getValue(), new StringCallback() {
                @Override
                public void onResult(String high) {
                    super.onResult(high);
                    // The low is formatted inside the high's callback so both strings exist when
                    // the line is set.
                    TemperatureFormatter.formatTemperature(temperature.getMinimum().getValue(), new StringCallback() {
                        @Override
                        public void onResult(String low) {
                            super.onResult(low);
                            binding.currentLayout.highLowText.setText(binding.getRoot().getContext()
                                    .getString(R.string.main_high_low, high, low));
                            // Shown only once both values are in.
                            binding.currentLayout.highLowText.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the data again, as after a unit change. Nothing is shown for data not yet loaded.
     */
    public void refresh(FragmentWeatherBinding binding, CurrentWeatherBean data) {
        // Uses the binding passed in, not the field; setCurrentWeather passes the field.
        if (binding == null || data == null) {
            return;
        }
        // A failure while filling the card is caught so the high-low line can still be redrawn.
        try {
            showCurrent(binding, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Redrawn after the card so both use the current unit.
        if (dailyForecast != null) {
            setDailyForecast(dailyForecast);
        }
    }
}
