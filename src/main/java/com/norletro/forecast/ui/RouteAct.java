/*
 * Trampoline activity for notification, widget, popup and warning intents. onCreate picks a branch
 * by the intent action, logs the matching analytics event or popup report, and then relaunches
 * OpeningAct as a fresh task with an EXTRA_FROM source string. The close-popup action is the one
 * branch that reports and then finishes without opening anything. Each tracker method logs a
 * source event with AnalyticsSource.APP_OUT; the warning trackers all share the WARNING_CLICK
 * name, so the event does not record which kind of warning was clicked.
 */
package com.norletro.forecast.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.PopupUtils;
import com.torvavel.weather.PushManager;
import com.torvavel.weather.WeatherWidgetManager;
import com.norletro.forecast.ui.opening.OpeningAct;

public class RouteAct extends Activity {

    public final void trackExtremeWeatherClick() {
        Analytics.getInstance().logSourceEvent("WARNING_CLICK", AnalyticsSource.APP_OUT);
    }

    public final void trackHighTemperatureClick() {
        Analytics.getInstance().logSourceEvent("WARNING_CLICK", AnalyticsSource.APP_OUT);
    }

    public final void trackLowTemperatureClick() {
        Analytics.getInstance().logSourceEvent("WARNING_CLICK", AnalyticsSource.APP_OUT);
    }

    public final void trackLowVisibilityClick() {
        Analytics.getInstance().logSourceEvent("WARNING_CLICK", AnalyticsSource.APP_OUT);
    }

    public final void trackNoticeBarClick() {
        // Shows the push channel before logging the notice-bar click.
        PushManager.getInstance(this).getChannel().show();
        Analytics.getInstance().logSourceEvent("NOTICEBAR_CLICK", AnalyticsSource.APP_OUT);
    }

    public final void trackRainAndSnowClick() {
        Analytics.getInstance().logSourceEvent("WARNING_CLICK", AnalyticsSource.APP_OUT);
    }

    public final void trackLowRealTemperatureClick() {
        Analytics.getInstance().logSourceEvent("WARNING_CLICK", AnalyticsSource.APP_OUT);
    }

    public final void trackStrongUvClick() {
        Analytics.getInstance().logSourceEvent("WARNING_CLICK", AnalyticsSource.APP_OUT);
    }

    public final void trackWidgetClick() {
        // Clears the widget dot before logging the widget click.
        WeatherWidgetManager.getInstance(this).hideDot();
        Analytics.getInstance().logSourceEvent("WIDGET_CLICK", AnalyticsSource.APP_OUT);
    }

    /**
     * Reads three extras: has-data defaults to false, has-button defaults to true, and the type is
     * null when absent. closePopAction passes the same three values to the close report.
     */
    public final void startPopAction() {
        PopupUtils.reportAlertClick(this,
                getIntent().getBooleanExtra("extra_has_data", false),
                getIntent().getBooleanExtra("extra_has_button", true),
                getIntent().getStringExtra("extra_type"));
    }

    public final void closePopAction() {
        PopupUtils.reportAlertClose(this,
                getIntent().getBooleanExtra("extra_has_data", false),
                getIntent().getBooleanExtra("extra_has_button", true),
                getIntent().getStringExtra("extra_type"));
    }

    public final void openMainWithSource(String source) {
        Intent intent = new Intent(this, OpeningAct.class);
        // Action MAIN with the LAUNCHER category makes this intent match a launcher start of
        // OpeningAct.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("EXTRA_FROM", source);
        // NEW_TASK together with CLEAR_TASK clears whatever activities the task already holds
        // before OpeningAct starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        // A null action returns without finish(), so the activity stays open with nothing to show.
        if (action == null) return;
        // Close is handled before the switch because it must not open the main screen.
        if ("com.norletro.forecast.pop.close".equals(action)) {
            closePopAction();
            finish();
            return;
        }
        String source = "normal"; // 默认值
        switch (action) {
            case "com.norletro.forecast.pop.start":
                source = getIntent().getStringExtra("extra_type");
                startPopAction();
                break;
            case "com.norletro.forecast.notification.start":
                source = "notify";
                trackNoticeBarClick();
                break;
            // All six widget actions share one branch and report the source "widget".
            case "com.norletro.forecast.widget_left_temperature.start":
            case "com.norletro.forecast.widget_middle_icon.start":
            case "com.norletro.forecast.widget_right_icon.start":
            case "com.norletro.forecast.widget_merge.start":
            case "com.norletro.forecast.widget_split.start":
            case "com.norletro.forecast.widget_right_temperature.start":
                source = "widget";
                trackWidgetClick();
                break;
            case "com.norletro.forecast.rain_and_snow.start":
                source = "warning";
                trackRainAndSnowClick();
                break;
            case "com.norletro.forecast.extreme_weather.start":
                source = "warning";
                trackExtremeWeatherClick();
                break;
            case "com.norletro.forecast.high_temperature.start":
                source = "warning";
                trackHighTemperatureClick();
                break;
            case "com.norletro.forecast.low_temperature.start":
                source = "warning";
                trackLowTemperatureClick();
                break;
            case "com.norletro.forecast.low_real_temperature.start":
                source = "warning";
                trackLowRealTemperatureClick();
                break;
            case "com.norletro.forecast.strong_uv.start":
                source = "warning";
                trackStrongUvClick();
                break;
            case "com.norletro.forecast.low_visibility.start":
                source = "warning";
                trackLowVisibilityClick();
                break;
        }
        // Every action except close and null reaches this call. An unmatched action arrives with
        // "normal", and the popup branch passes null when extra_type is missing.
        openMainWithSource(source);
    }
}
