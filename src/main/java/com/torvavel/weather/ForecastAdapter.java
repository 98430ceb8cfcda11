/*
 * A RecyclerView adapter over a caller-owned list of daily forecasts. Each row inflates
 * ItemDailyForecastBinding, and DayViewHolder.bind fills in the date, icon and a high/low string
 * using TemperatureFormatter callbacks. The list is stored by reference, not copied, so changes to
 * it appear only after the caller notifies the adapter.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.json.DailyForecastBean;
import com.norletro.forecast.R;

import java.util.List;

/**
 * The days of the main page's daily card: date, icon and the high and low. A placeholder day
 * without forecast shows its date only.
 */
public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.DayViewHolder> {
    public final List<DailyForecastBean.DailyForecastsDTO> days;

    public ForecastAdapter(List<DailyForecastBean.DailyForecastsDTO> days) {
        this.days = days;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(ItemDailyForecastBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        holder.bind(days.get(position));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder {
        public final ItemDailyForecastBinding binding;

        public DayViewHolder(ItemDailyForecastBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(DailyForecastBean.DailyForecastsDTO day) {
            // The epoch value is multiplied by 1000 before formatting, so it is read as seconds
            // and passed on as milliseconds.
            TemperatureFormatter.formatDate(day.getEpochDate() * 1000, new StringCallback() {
                @Override
                public void onResult(String result) {
                    super.onResult(result);
                    binding.dateText.setText(result);
                }
            });
            // The date is set before this check, so a placeholder row still shows it. A missing
            // day or temperature gives the default icon and "--". The early return also keeps
            // getIcon and getMaximum from being called on null.
            if (day.getDay() == null || day.getTemperature() == null) {
                binding.weatherIcon.setImageResource(R.drawable.weather_1_b);
                binding.temperatureText.setText("--");
                return;
            }
            // A missing liquid total is passed as 0. String.valueOf turns a null icon phrase into
            // the text "null" rather than throwing.
            binding.weatherIcon.setImageResource(WeatherIconUtils.getWeatherImageId(day.getDay().getIcon(),
                    day.getDay().getTotalLiquid() == null ? 0 : day.getDay().getTotalLiquid().getValue(),
                    true, String.valueOf(day.getDay().getIconPhrase()), 1));
            StringBuilder range = new StringBuilder();
            StringCallback append = new StringCallback() {
                @Override
                public void onResult(String result) {
                    super.onResult(result);
                    // The separator is added only before the second value, so results "25" and
                    // "14" give "25 / 14".
                    range.append(range.length() == 0 ? "" : " / ").append(result);
                }
            };
            // The high is formatted before the low, and this order decides which side of the slash
            // each value lands on.
            TemperatureFormatter.formatTemperature(day.getTemperature().getMaximum().getValue(), append);
            TemperatureFormatter.formatTemperature(day.getTemperature().getMinimum().getValue(), append);
            // range is read when setText runs, so only values already delivered to the callback by
            // then appear.
            binding.temperatureText.setText(range);
        }
    }
}
