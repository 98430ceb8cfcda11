/*
 * Shows the weather alerts passed in the "alert_list" intent extra as a list through
 * AlertsAdapter. It sits under a fixed title, with a back button that finishes the activity.
 */
package com.norletro.forecast.ui.weather;

import android.content.Intent;
import android.view.View;

import com.torvavel.weather.AlertsAdapter;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.WeatherAlertDetailsBinding;
import com.norletro.common.json.AlertsBean;
import com.norletro.forecast.R;

import java.util.List;

public class WeatherAlertDetailsAct extends BaseActivity<WeatherAlertDetailsBinding> {
    /**
     * Cast straight from the intent's serializable extra; null when the extra is absent.
     */
    public List<AlertsBean> alerts;

    private void onCloseClicked(View v) {
        finish();
    }

    @Override
    public void initViews() {
        binding.titleBar.titleText.setText(R.string.activity_title_alert);
        Intent intent = getIntent();
        if (intent != null) {
            //noinspection unchecked
            alerts = (List<AlertsBean>) intent.getSerializableExtra("alert_list");
            // Runs only when an intent exists, and passes alerts on even if the extra was missing.
            showAlerts();
        }
    }

    @Override
    public void initData() {
        binding.titleBar.backButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public WeatherAlertDetailsBinding createBinding() {
        return WeatherAlertDetailsBinding.inflate(getLayoutInflater());
    }

    public final void showAlerts() {
        // A new adapter is built on each call, replacing any adapter already on the list.
        AlertsAdapter alertsAdapter = new AlertsAdapter(alerts);
        binding.alertList.setAdapter(alertsAdapter);
    }
}
