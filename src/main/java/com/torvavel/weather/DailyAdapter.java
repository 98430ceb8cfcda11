/*
 * Binds a list of daily forecasts into a horizontal row of day cells, each showing the weekday
 * name, a date text, an icon picked from the day's icon code and rain total, and the icon phrase.
 * The date is not computed here but handed back by TemperatureFormatter through a callback. The
 * list is held by reference and read at bind time, so changes show only after the adapter is
 * notified. A null list shows no cells.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.json.DailyForecastBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One column per day: weekday, date, icon and phrase; the chart above draws the max/min curves
 * across the columns.
 */
public class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.DayViewHolder> {

    /**
     * Held as given and never copied; may be null.
     */
    public final List<DailyForecastBean.DailyForecastsDTO> days;

    public DailyAdapter(List<DailyForecastBean.DailyForecastsDTO> days) {
        this.days = days;
    }

    /**
     * The days run in one row under the chart, whatever layout the list had before.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any layout manager the RecyclerView had, each time this adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(ItemDailyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        DailyForecastBean.DailyForecastsDTO day = days.get(position);
        ItemDailyBinding binding = holder.binding;
        // EpochDate is in seconds.
        binding.weekText.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(new Date(day.getEpochDate() * 1000L)));
        // The same millisecond timestamp goes to TemperatureFormatter, which returns the date
        // string through the callback rather than as a return value.
        TemperatureFormatter.formatDate(day.getEpochDate() * 1000L, new StringCallback() {
            @Override
            public void onResult(String result) {
                super.onResult(result);
                binding.dateText.setText(result);
            }
        });
        DailyForecastBean.DailyForecastsDTO.DayDTO weather = day.getDay();
        // A day without day-part data clears the icon and phrase, so a recycled cell keeps no
        // values from the day it showed before.
        if (weather == null) {
            binding.iconView.setImageDrawable(null);
            binding.phraseText.setText("");
            return;
        }
        // A missing liquid total counts as 0 when the icon is chosen.
        double liquid = weather.getTotalLiquid() == null ? 0 : weather.getTotalLiquid().getValue();
        // String.valueOf passes the text "null" rather than null when the phrase is missing.
        binding.iconView.setImageResource(WeatherIconUtils.getWeatherImageId(weather.getIcon(), liquid, true,
                String.valueOf(weather.getIconPhrase()), 1));
        binding.phraseText.setText(weather.getIconPhrase());
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder {
        public final ItemDailyBinding binding;

        public DayViewHolder(ItemDailyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
