/*
 * Decides, in the background, whether to refresh weather data and prepare a warning plan, and logs
 * each outcome as an analytics event. checkUpdate is the entry point. A pending sync goes to
 * handleSyncState, which reuses today's cached hourly list or starts a fetch only when none was
 * started today. A stale plan goes to startPlanUpdate, which checks the stored data and then moves
 * through refreshPlanData, checkPlanState and updatePlan. WeatherStore and AppSettings hold the
 * shared state, which the fetch callbacks fill in.
 */
package com.torvavel.weather;

import android.content.Context;
import android.text.TextUtils;

import com.norletro.common.json.AlertsBean;
import com.norletro.common.json.HourlyForecastBean;

import java.util.LinkedHashMap;
import java.util.List;

public class WarningManager {
    public Context appContext;
    public static volatile WarningManager instance;

    public WarningManager(Context context) {
        // Keeps only the application context, so the process-wide singleton never holds an
        // Activity.
        this.appContext = context.getApplicationContext();
    }

    public static WarningManager getInstance(Context context) {
        // The inner check stops two threads that both saw null from each building an instance. The
        // volatile field makes the finished instance visible to other threads. The context passed
        // on later calls is ignored.
        if (instance == null) {
            synchronized (WarningManager.class) {
                if (instance == null) {
                    instance = new WarningManager(context);
                }
            }
        }
        return instance;
    }

    public void startPlanUpdate() {
        Analytics.getInstance().logEvent("WARNING_PLAN_OUT", AnalyticsSource.APP_BACKGROUND);
        if (WeatherStore.getCityName() == null) {
            reportPlanFailure("city is null");
        } else if (!PlanUtils.isDataValid(WeatherStore.getHourlyForecasts())) {
            reportPlanFailure("data is null");
            PlanCache.getInstance(appContext).clearCache();
            WeatherWidgetManager.getInstance(appContext).sendNullBroadcast();
        } else {
            refreshPlanData();
        }
    }

    public final void reportWarningResult(boolean success) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("result", success ? "success" : "fail");
        Analytics.getInstance().logEventWithParams("WARNING_R", AnalyticsSource.APP_BACKGROUND, map);
    }

    public final void reportHourResult(boolean success) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("result", success ? "success" : "fail");
        Analytics.getInstance().logEventWithParams("WARNING_HOUR_R", AnalyticsSource.APP_BACKGROUND, map);
    }

    public final void reportPlanFailure(String reason) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("reason", reason);
        Analytics.getInstance().logEventWithParams("WARNING_PLAN_FAIL", AnalyticsSource.APP_BACKGROUND, map);
    }

    public final void handleSyncState() {
        long weakType = RemoteConfig.getRequestsWeakType();
        if (weakType == 0L) {
            PlanCache.getInstance(appContext).clearCache();
            WeatherWidgetManager.getInstance(appContext).sendNullBroadcast();
        } else {
            long requestDate = AppSettings.getRequestDate();
            long today = TimeUtils.getToday();
            // A request date equal to today means fetchWeatherData already ran today, so the saved
            // hourly list is loaded instead.
            if (requestDate == today) {
                cacheHourlyForecast();
                WeatherWidgetManager.getInstance(appContext).sendDataBroadcast();
            } else {
                // The alert is cleared before fetching because AlertsCallback only sets it when
                // alerts arrive. After a fetch with no alerts it stays null.
                clearAlert();
                fetchWeatherData();
            }
        }
    }

    public void checkUpdate() {
        if (PlanUtils.isSyncPending()) {
            handleSyncState();
        } else if (!PlanUtils.isPlanFresh()) {
            startPlanUpdate();
        }
    }

    public final void clearAlert() {
        WeatherStore.saveAlert(null);
    }

    public final void checkPlanState() {
        if (AppForeground.isForeground(appContext)) {
            reportPlanFailure("app is foreground");
        } else if (PlanUtils.isPushReached()) {
            updatePlan();
        } else {
            reportPlanFailure("push is reach");
        }
    }

    public final void updatePlan() {
        // An empty alert, or one equal to the last alert handled, counts as no new alert, so only
        // the regular plan must be saved. A new alert is recorded as handled before its save is
        // checked, so the next call sees it as known whatever isAlertSaved returns.
        if (TextUtils.isEmpty(WeatherStore.getAlert()) || AppSettings.getLocalAlert().equals(WeatherStore.getAlert())) {
            if (!PlanCache.getInstance(appContext).isPlanSaved()) {
                reportPlanFailure(PlanCache.getInstance(appContext).getErrorReason());
                return;
            }
        } else {
            AppSettings.setLocalAlert(WeatherStore.getAlert());
            if (!PlanCache.getInstance(appContext).isAlertSaved()) {
                reportPlanFailure(PlanCache.getInstance(appContext).getErrorReason());
                return;
            }
        }
        PlanUtils.notifyPlanReady();
    }

    public final void fetchWeatherData() {
        if (WeatherStore.getCityName() == null) {
            return;
        }
        if (AppForeground.isForeground(appContext)) {
            return;
        }

        // The date is written before either request starts, so a later sync the same day uses the
        // cache whether or not the requests succeed. The early returns above leave the date
        // unchanged, so the fetch is tried again on the next sync.
        int today = TimeUtils.getToday();
        AppSettings.setRequestDate(today);
        HourlyWeatherPresenter.fetchHourly(WeatherStore.getCityCode(), new HourlyCallback());
        AlertRequester.fetchAlerts(WeatherStore.getCityCode(), new AlertsCallback());
    }

    public final void refreshPlanData() {
        cacheHourlyForecast();
        WeatherWidgetManager.getInstance(appContext).sendDataBroadcast();
        checkPlanState();
    }

    public void cacheHourlyForecast() {
        List<HourlyForecastBean> list = AppSettings.getLocalHourlyList();
        if (list == null || list.isEmpty()) {
            return;
        }
        WeatherStore.saveHourlyData(list);
        WeatherStore.notifyWeatherChanged();
    }

    public class HourlyCallback implements WeatherCallback<List<HourlyForecastBean>> {

        @Override
        public void onStart() {
            // A request start logs a fail result, so a request that never reaches onSuccess leaves
            // only that record.
            reportHourResult(false);
        }

        @Override
        public void onSuccess(List<HourlyForecastBean> data) {
            reportHourResult(true);
            // The list goes both to WeatherStore and to the AppSettings copy that
            // cacheHourlyForecast reads back later the same day.
            WeatherStore.saveHourlyData(data);
            WeatherStore.notifyWeatherChanged();
            AppSettings.setLocalHourlyList(data);
            WeatherWidgetManager.getInstance(appContext).sendDataBroadcast();
        }

        @Override
        public void onCanceled() {
        }
    }

    public class AlertsCallback implements WeatherCallback<List<AlertsBean>> {

        @Override
        public void onStart() {
            reportWarningResult(false);
        }

        @Override
        public void onSuccess(List<AlertsBean> data) {
            reportWarningResult(true);

            // A null or empty list leaves the stored alert unchanged, which after handleSyncState
            // is the null set by clearAlert.
            if (data != null && !data.isEmpty()) {
                // Falls back to an empty alert when the first alert has no readable description.
                // Any exception there is swallowed.
                String alert = "";
                try {
                    alert = data.get(0).getDescription().getLocalized();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WeatherStore.saveAlert(alert);
            }
        }

        @Override
        public void onCanceled() {
        }
    }
}
