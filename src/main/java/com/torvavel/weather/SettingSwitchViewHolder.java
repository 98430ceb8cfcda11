/*
 * Binds one row of a settings list to a switch. The row index selects a SettingPosition, and that
 * position's flag in a shared SettingsState sets whether the switch is checked. A click logs an
 * analytics event and writes the switch's state back to the same flag. SettingsState keeps both
 * current and initial values, so isSameSettings can tell whether anything changed. applySettings
 * persists every flag to AppSettings and enables or disables PushManager. bind must run for each
 * row so that the listener and the switch state match that row.
 */
package com.torvavel.weather;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.SettingSwitchBean;
import com.norletro.forecast.core.NorleTroApp;

import java.util.LinkedHashMap;

/**
 * 设置开关 ViewHolder
 */
public class SettingSwitchViewHolder extends RecyclerView.ViewHolder {

    public SettingSwitchBinding binding;
    /**
     * Cached enum values, so a row index maps to a SettingPosition by ordinal; an index past the
     * last value throws ArrayIndexOutOfBoundsException.
     */
    public SettingPosition[] positions;

    public SettingSwitchViewHolder(@NonNull SettingSwitchBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.positions = SettingPosition.values();
    }

    // 静态工具方法：比较当前设置与初始设置是否一致
    public static boolean isSameSettings(SettingsState settings) {
        // Returns true only when all eight flags equal their initial values; for example, toggling
        // one switch on and then back off again yields true.
        return settings.isExtremeWeatherEnabled() == settings.wasExtremeWeatherEnabled()
                && settings.isRainAndSnowEnabled() == settings.wasRainAndSnowEnabled()
                && settings.isHighTemperatureEnabled() == settings.wasHighTemperatureEnabled()
                && settings.isLowTemperatureEnabled() == settings.wasLowTemperatureEnabled()
                && settings.isMorningTipEnabled() == settings.wasMorningTipEnabled()
                && settings.isAfternoonTipEnabled() == settings.wasAfternoonTipEnabled()
                && settings.isNightTipEnabled() == settings.wasNightTipEnabled()
                && settings.isNotificationPushEnabled() == settings.wasNotificationPushEnabled();
    }

    private void onSwitchToggled(SettingPosition position, SettingsState settings, View view) {
        // Reads the switch's checked state at click time and stores it as the new flag value.
        boolean isChecked = binding.switchView.isChecked();
        if (position == null) return;

        // Warning switches log Setting_CLICK_WARNING and tip switches log Setting_CLICK_TIPS, each
        // with a type parameter; the push switch logs Setting_CLICK_NOTICE without parameters.
        switch (position) {
            case POSITION_EXTREME_WEATHER:
                trackClick("Setting_CLICK_WARNING", "weather");
                settings.setExtremeWeatherEnabled(isChecked);
                break;
            case POSITION_RAIN_AND_SNOW:
                trackClick("Setting_CLICK_WARNING", "rainsnow");
                settings.setRainAndSnowEnabled(isChecked);
                break;
            case POSITION_HIGH_TEMPERATURE:
                trackClick("Setting_CLICK_WARNING", "high");
                settings.setHighTemperatureEnabled(isChecked);
                break;
            case POSITION_LOW_TEMPERATURE:
                trackClick("Setting_CLICK_WARNING", "low");
                settings.setLowTemperatureEnabled(isChecked);
                break;
            case POSITION_TIP_MORNING:
                trackClick("Setting_CLICK_TIPS", "am_tips");
                settings.setMorningTipEnabled(isChecked);
                break;
            case POSITION_TIP_AFTERNOON:
                trackClick("Setting_CLICK_TIPS", "pm_tips");
                settings.setAfternoonTipEnabled(isChecked);
                break;
            case POSITION_TIP_NIGHT:
                trackClick("Setting_CLICK_TIPS", "night_tips");
                settings.setNightTipEnabled(isChecked);
                break;
            case POSITION_NOTIFICATION_PUSH:
                Analytics.getInstance().logEvent("Setting_CLICK_NOTICE", AnalyticsSource.APP_IN);
                settings.setNotificationPushEnabled(isChecked);
                break;
        }
    }

    /**
     * Writes every current flag to AppSettings, whether or not it changed, then brings the push
     * service in line with the push flag.
     */
    public static void applySettings(SettingsState settings) {
        AppSettings.setNotificationPushSwitch(settings.isNotificationPushEnabled());
        AppSettings.setExtremeWeatherSwitch(settings.isExtremeWeatherEnabled());
        AppSettings.setRainAndSnowReminderSwitch(settings.isRainAndSnowEnabled());
        AppSettings.setHighTemperatureSwitch(settings.isHighTemperatureEnabled());
        AppSettings.setLowTemperatureSwitch(settings.isLowTemperatureEnabled());
        AppSettings.setTipMorningSwitch(settings.isMorningTipEnabled());
        AppSettings.setTipAfternoonSwitch(settings.isAfternoonTipEnabled());
        AppSettings.setTipNightSwitch(settings.isNightTipEnabled());

        // In this branch enable always receives true, since the branch runs only when the push
        // flag is set.
        if (settings.isNotificationPushEnabled()) {
            PushManager.getInstance(NorleTroApp.getApplication())
                    .enable(settings.isNotificationPushEnabled());
        } else {
            PushManager.getInstance(NorleTroApp.getApplication())
                    .disable();
        }
    }

    /**
     * Sets the switch state before attaching the listener; the listener captures this row's
     * position and the given SettingsState, replacing any listener left from an earlier bind of a
     * recycled holder.
     */
    public void bind(SettingSwitchBean data, SettingsState settings, int pos) {
        binding.titleView.setText(data.getTitle());

        // 更新 UI 状态
        updateSwitchState(settings, pos);

        // 绑定事件
        bindClickListener(settings, pos);
    }

    public final void trackClick(@NonNull String eventName, String type) {
        // LinkedHashMap keeps the event parameters in insertion order; here it holds only the
        // single type entry.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("type", type);
        Analytics.getInstance().logEventWithParams(eventName, AnalyticsSource.APP_IN, params);
    }

    public final void updateSwitchState(SettingsState settings, int pos) {
        // Row pos maps to the enum constant with ordinal pos; for example, row 0 maps to the first
        // declared SettingPosition.
        SettingPosition position = positions[pos];
        if (position == null) return;

        switch (position) {
            case POSITION_EXTREME_WEATHER:
                binding.switchView.setChecked(settings.isExtremeWeatherEnabled());
                break;
            case POSITION_RAIN_AND_SNOW:
                binding.switchView.setChecked(settings.isRainAndSnowEnabled());
                break;
            case POSITION_HIGH_TEMPERATURE:
                binding.switchView.setChecked(settings.isHighTemperatureEnabled());
                break;
            case POSITION_LOW_TEMPERATURE:
                binding.switchView.setChecked(settings.isLowTemperatureEnabled());
                break;
            case POSITION_TIP_MORNING:
                binding.switchView.setChecked(settings.isMorningTipEnabled());
                break;
            case POSITION_TIP_AFTERNOON:
                binding.switchView.setChecked(settings.isAfternoonTipEnabled());
                break;
            case POSITION_TIP_NIGHT:
                binding.switchView.setChecked(settings.isNightTipEnabled());
                break;
            case POSITION_NOTIFICATION_PUSH:
                binding.switchView.setChecked(settings.isNotificationPushEnabled());
                break;
        }
    }

    public final void bindClickListener(SettingsState settings, int pos) {
        // Resolved once at bind time and captured as final, so the click handler uses the position
        // of the row as it was bound rather than looking it up again.
        final SettingPosition position = positions[pos];
        binding.switchView.setOnClickListener(view ->
                onSwitchToggled(position, settings, view)
        );
    }
}
