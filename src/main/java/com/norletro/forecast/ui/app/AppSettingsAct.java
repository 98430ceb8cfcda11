/*
 * Settings screen that shows unit, reminder, alert-type, push and notification-style rows in a
 * RecyclerView backed by a SettingsState adapter. initViews builds the row list first and then the
 * adapter, so the list already exists when the adapter is created. Pressing back with pending
 * changes opens DialogAppSettings with this activity as its listener. Confirming commits through
 * the adapter and then either restarts at OpeningAct or posts SettingsChangedEvent and finishes,
 * depending on RemoteConfig.getSetBack(). Cancelling posts SettingsCancelEvent, sends the widget
 * unit broadcast and finishes without committing.
 */
package com.norletro.forecast.ui.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvavel.weather.ActivityUtils;
import com.torvavel.weather.AppForeground;
import com.torvavel.weather.AppSettingsBinding;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import com.torvavel.weather.RemoteConfig;
import com.torvavel.weather.SettingsCancelEvent;
import com.torvavel.weather.SettingsChangedEvent;
import com.torvavel.weather.DialogActionListener;
import com.torvavel.weather.SettingsState;
import com.torvavel.weather.SpacingItemDecoration;
import com.torvavel.weather.WeatherWidgetManager;
import com.norletro.common.bean.SettingNotificationBean;
import com.norletro.common.bean.SettingSwitchBean;
import com.norletro.common.bean.SettingTitleBean;
import com.norletro.common.bean.SettingUnitBean;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.app.dialog.DialogAppSettings;
import com.norletro.forecast.ui.opening.OpeningAct;

import java.util.ArrayList;
import java.util.List;

public class AppSettingsAct extends BaseActivity<AppSettingsBinding> implements DialogActionListener {

    /**
     * Null until setupRecyclerView runs; onConfirm and onBackPressed check for that before using
     * it.
     */
    public SettingsState adapter;
    /**
     * Mixed list of title, unit, switch and notification beans; the order of the list is the order
     * of the rows on screen.
     */
    public List<Object> settingItems;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void initViews() {
        binding.toolbar.titleText.setText(R.string.activity_title_settings);
        // Must come first: setupRecyclerView passes settingItems to the adapter, which would
        // otherwise receive null.
        addSettingItems();
        setupRecyclerView();
    }

    @Override
    public void initData() {
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void onConfirm() {
        // Changes are committed before either exit path, so both paths see the new values.
        if (adapter != null) adapter.commitChanges();
        // The launched flag is true exactly when the restart path below is taken: a getSetBack()
        // of 0 restarts, and any other value posts the change event and finishes.
        OpeningAct.setLaunched(RemoteConfig.getSetBack() == 0L);
        if (RemoteConfig.getSetBack() == 0L) {
            restartToOpening();
            return;
        }
        postSettingsChangedAndFinish();
    }

    @Override
    public AppSettingsBinding createBinding() {
        return AppSettingsBinding.inflate(getLayoutInflater());
    }

    public final void addSettingItems() {
        // Creates a new list on each call, so calling this again replaces the rows instead of
        // appending to them.
        settingItems = new ArrayList<>();

        // 单位设置
        settingItems.add(new SettingTitleBean(R.string.setting_unit_title));
        // Each unit row takes its choices from a string-array resource.
        settingItems.add(new SettingUnitBean(R.string.setting_unit_temperature,
                getResources().getStringArray(R.array.unit_temperature)));
        settingItems.add(new SettingUnitBean(R.string.setting_unit_wind,
                getResources().getStringArray(R.array.unit_wind_speed)));
        settingItems.add(new SettingUnitBean(R.string.setting_unit_pressure,
                getResources().getStringArray(R.array.unit_pressure)));
        settingItems.add(new SettingUnitBean(R.string.setting_unit_distance,
                getResources().getStringArray(R.array.unit_distance)));
        settingItems.add(new SettingUnitBean(R.string.setting_unit_time,
                getResources().getStringArray(R.array.unit_time)));
        settingItems.add(new SettingUnitBean(R.string.setting_unit_date,
                getResources().getStringArray(R.array.unit_date)));
        settingItems.add(new SettingUnitBean(R.string.setting_unit_precipitation,
                getResources().getStringArray(R.array.unit_precipitation)));

        // 提醒设置
        settingItems.add(new SettingTitleBean(R.string.setting_tip_title));
        settingItems.add(new SettingSwitchBean(R.string.setting_tip_morning));
        settingItems.add(new SettingSwitchBean(R.string.setting_tip_afternoon));
        settingItems.add(new SettingSwitchBean(R.string.setting_tip_night));

        // 提醒类型
        settingItems.add(new SettingTitleBean(R.string.setting_alert_type_title));
        settingItems.add(new SettingSwitchBean(R.string.setting_alert_extreme));
        settingItems.add(new SettingSwitchBean(R.string.setting_alert_rain_and_snow));
        settingItems.add(new SettingSwitchBean(R.string.setting_alert_high_temperature));
        settingItems.add(new SettingSwitchBean(R.string.setting_alert_low_temperature));

        // 推送设置
        settingItems.add(new SettingTitleBean(R.string.setting_notification_title));
        settingItems.add(new SettingSwitchBean(R.string.setting_notification_push));

        // 通知样式
        settingItems.add(new SettingTitleBean(R.string.setting_notification_style));
        settingItems.add(new SettingNotificationBean());
    }

    public final void postSettingsChangedAndFinish() {
        EventBus.getDefault().post(new SettingsChangedEvent());
        finish();
    }

    public final void restartToOpening() {
        Intent intent = new Intent(this, OpeningAct.class);
        // CLEAR_TASK removes the activities in the current task, this one included, so no finish()
        // call follows here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtils.startActivity(this, intent);
    }

    public final void setupRecyclerView() {
        adapter = new SettingsState(settingItems);
        // The spacing is 8 dp converted to pixels for the device.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(8)));
        AppForeground.setupRecycler(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // The dialog appears only while an adapter exists and reports changes; in every other case
        // back behaves normally.
        if (adapter != null && adapter.hasChanges()) {
            // The boolean is the same getSetBack() test that onConfirm uses; this activity
            // receives the dialog's confirm or cancel.
            DialogAppSettings.showSettingsDialog(this, RemoteConfig.getSetBack() == 0L, this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCancel() {
        // Nothing is committed on this path; the unit broadcast is still sent before the activity
        // finishes.
        EventBus.getDefault().post(new SettingsCancelEvent());
        WeatherWidgetManager.getInstance(this).sendUnitBroadcast();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
