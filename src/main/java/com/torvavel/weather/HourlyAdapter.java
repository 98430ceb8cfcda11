/*
 * Binds each hourly forecast to a row. The phrase is set directly, while the time and temperature
 * are formatted by TemperatureFormatter and delivered through StringCallback into the row's
 * binding. A null list shows no rows.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.json.HourlyForecastBean;

import java.util.List;

/**
 * One row per hour: time, weather phrase and temperature in the user's units.
 */
public class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.HourlyViewHolder> {

    public List<HourlyForecastBean> hours;

    public HourlyAdapter(List<HourlyForecastBean> hours, String cityName) {
        this.hours = hours;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return hours == null ? 0 : hours.size();
    }

    @Override
    public HourlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HourlyViewHolder(ItemHourlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(HourlyViewHolder holder, int position) {
        HourlyForecastBean hour = hours.get(position);
        ItemHourlyBinding binding = holder.binding;
        binding.phraseText.setText(hour.getIconPhrase());
        // EpochDateTime is in seconds.
        TemperatureFormatter.formatTime(hour.getEpochDateTime() * 1000L, new StringCallback() {
            @Override
            public void onResult(String s) {
                super.onResult(s);
                binding.timeText.setText(s);
            }
        });
        // The text is cleared first because holders are reused; without this, an hour with no
        // temperature would keep the text of the row the holder showed before.
        binding.temperatureText.setText("");
        // When the temperature is null, no formatting is requested and the cell stays empty.
        if (hour.getTemperature() != null) {
            TemperatureFormatter.formatTemperature(hour.getTemperature().getValue(), new StringCallback() {
                @Override
                public void onResult(String s) {
                    super.onResult(s);
                    binding.temperatureText.setText(s);
                }
            });
        }
    }

    public static class HourlyViewHolder extends RecyclerView.ViewHolder {
        public final ItemHourlyBinding binding;

        public HourlyViewHolder(ItemHourlyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
