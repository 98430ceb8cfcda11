/*
 * Drives the widget promotion card on a weather page. It keeps the latest current, hourly and
 * daily data and rebuilds the card's preview text whenever one of them is set. Visibility is
 * decided separately by onWidgetClosed, which runs when an activity is bound and whenever the
 * page's place key changes.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.view.View;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.CurrentWeatherBean;
import com.norletro.common.json.DailyForecastBean;
import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.main.DialogWidget;

import java.util.List;

/**
 * The card that offers the home-screen widget, on the main place's page only, with a preview of
 * what the widget shows. Closing it asks through DialogWidget, whose confirmation hides it for
 * good.
 */
public class WidgetHelper {
    public final FragmentWeatherBinding binding;
    public String placeKey;
    public CurrentWeatherBean current;
    public List<HourlyForecastBean> hourly;
    public DailyForecastBean daily;

    public WidgetHelper(FragmentWeatherBinding binding) {
        this.binding = binding;
    }

    public void bindActivity(Activity activity) {
        // The dialog opens only for a HostActivity; for any other activity this listener does
        // nothing.
        binding.widgetCard.widgetClose.setOnClickListener(v -> {
            if (activity instanceof HostActivity) {
                DialogWidget.showWidgetDialog((HostActivity) activity);
            }
        });
        // The visibility rule is applied at once, because the place key may already be set.
        onWidgetClosed();
    }

    public void setPlaceKey(String placeKey) {
        this.placeKey = placeKey;
        onWidgetClosed();
    }

    public void setCurrentWeather(CurrentWeatherBean current) {
        this.current = current;
        // Each setter rebuilds the whole preview from all three fields, so the order in which data
        // arrives does not matter.
        refresh();
    }

    public void setHourlyForecasts(List<HourlyForecastBean> hourly) {
        this.hourly = hourly;
        refresh();
    }

    public void setDailyForecast(DailyForecastBean daily) {
        this.daily = daily;
        refresh();
    }

    /**
     * The preview: the current icon, then the temperature now, in the next hours and today's
     * high and low, as far as they have arrived.
     */
    public void refresh() {
        // The preview starts with the title string, and each formatted value handed to append is
        // added after a single space.
        StringBuilder preview = new StringBuilder(binding.getRoot().getContext().getString(R.string.main_widget_title));
        StringCallback append = new StringCallback() {
            @Override
            public void onResult(String result) {
                super.onResult(result);
                preview.append(' ').append(result);
            }
        };
        try {
            // The icon changes only when current data is present; without it the card keeps
            // whatever image it already had.
            if (current != null) {
                binding.widgetCard.widgetIcon.setImageResource(WeatherIconUtils.getWeatherImageId(current.getWeatherIcon(),
                        CurrentWeatherHelper.precipitation(current), current.isDayTime(), String.valueOf(current.getWeatherText()), 1));
                // The line break is written only when current data exists. Without it, the hourly
                // and daily values follow the title on the same line.
                preview.append('\n');
                TemperatureFormatter.formatTemperature(current.getTemperature().getImperial().getValue(), append);
            }
            if (hourly != null) {
                // At most the first three hourly entries are used: with 2 entries both appear, and
                // with 10 only indices 0 to 2.
                for (int i = 0; i < Math.min(3, hourly.size()); i++) {
                    TemperatureFormatter.formatTemperature(hourly.get(i).getTemperature().getValue(), append);
                }
            }
            if (daily != null) {
                // The first daily entry is taken as today; its maximum is appended before its
                // minimum.
                DailyForecastBean.DailyForecastsDTO.TemperatureDTO today = daily.getDailyForecasts().get(0).getTemperature();
                TemperatureFormatter.formatTemperature(today.getMaximum().getValue(), append);
                TemperatureFormatter.formatTemperature(today.getMinimum().getValue(), append);
            }
        } catch (Exception e) {
            // Any exception, such as an empty daily list or a missing temperature, stops further
            // appending, but the text built so far is still shown below.
            e.printStackTrace();
        }
        binding.widgetCard.widgetText.setText(preview);
    }

    /**
     * Shows the card on the main place's page until the user has confirmed closing it.
     */
    public void onWidgetClosed() {
        List<LocalPlaceBean> places = AppSettings.getLocalPlaceList();
        // The card belongs on the main page only: the place key must equal the key of the first
        // saved place. A null or empty list, or a null key, hides the card.
        boolean mainPage = places != null && !places.isEmpty() && placeKey != null && placeKey.equals(places.get(0).getKey());
        // Once isMainWidgetLayoutState is true, the card stays GONE on every page.
        binding.widgetCard.getRoot().setVisibility(mainPage && !AppSettings.isMainWidgetLayoutState() ? View.VISIBLE : View.GONE);
    }
}
