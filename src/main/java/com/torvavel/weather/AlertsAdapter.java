/*
 * RecyclerView adapter over a list of AlertsBean. Each row's holder inflates
 * WeatherAlertItemBinding once, and onBindViewHolder refills every field on each bind, so recycled
 * rows never keep a previous alert's values.
 */
package com.torvavel.weather;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.json.AlertsBean;
import com.norletro.forecast.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One card per alert: its description, the first area's text and time span, the icon tinted with
 * the alert colour.
 */
public class AlertsAdapter extends RecyclerView.Adapter<AlertsAdapter.AlertViewHolder> {

    public List<AlertsBean> alerts;

    public AlertsAdapter(List<AlertsBean> alerts) {
        this.alerts = alerts;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return alerts == null ? 0 : alerts.size();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlertViewHolder(WeatherAlertItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        AlertsBean alert = alerts.get(position);
        WeatherAlertItemBinding binding = holder.binding;
        Context context = binding.getRoot().getContext();
        binding.alterDetailsTypeMsg.setText(alert.getDescription() == null ? "" : alert.getDescription().getLocalized());
        try {
            // A missing or unparsable colour lands in the catch, and clearing the filter stops a
            // recycled icon from keeping the last alert's tint.
            binding.alertIcon.setColorFilter(Color.parseColor(alert.getColor().getHex()));
        } catch (Exception e) {
            binding.alertIcon.clearColorFilter();
        }
        // These defaults stay empty when there is no area, so the three texts are cleared rather
        // than left over from an earlier row.
        String text = "";
        String start = "";
        String end = "";
        if (alert.getArea() != null && !alert.getArea().isEmpty()) {
            // Only the first area is shown; later areas are ignored.
            AlertsBean.AreaBean area = alert.getArea().get(0);
            text = area.getText();
            // The area times are epoch seconds.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            // Seconds times 1000 gives the milliseconds Date expects; the result is formatted as
            // month-day hour:minute in the device locale.
            start = context.getString(R.string.alert_start_time, format.format(new Date(area.getEpochStartTime() * 1000L)));
            end = context.getString(R.string.alert_end_time, format.format(new Date(area.getEpochEndTime() * 1000L)));
        }
        binding.alterText.setText(text);
        binding.startTime.setText(start);
        binding.endTime.setText(end);
        // The divider under a card is hidden only on the last row: with three alerts, that is
        // position 2.
        binding.line.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public static class AlertViewHolder extends RecyclerView.ViewHolder {
        public final WeatherAlertItemBinding binding;

        public AlertViewHolder(WeatherAlertItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
