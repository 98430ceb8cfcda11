/*
 * Holds the static checks the warning flow consults before posting (the forecast reaches the
 * current hour, today's warning is already out, notifications are allowed) and the posting step
 * itself. It also turns callback-style formatting into a returned string.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norletro.forecast.R;

import java.util.List;
import java.util.function.Consumer;

/**
 * The rules of the daily warning plan (WarningManager) and the notification it ends with.
 */
public class PlanUtils {
    /**
     * A fixed id, so each new warning replaces any that is still shown instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1303;

    public static boolean isDataValid(List<?> data) {
        // Null and empty both count as invalid.
        return data != null && !data.isEmpty();
    }

    /**
     * The stored forecast no longer reaches the current hour, so it has to be fetched again.
     */
    public static boolean isSyncPending() {
        return !HourlyDataUtils.hasData(WeatherStore.getHourlyForecasts());
    }

    /**
     * Today's warning has been posted.
     */
    public static boolean isPlanFresh() {
        return AppSettings.getAlertDate() == TimeUtils.getToday();
    }

    /**
     * Whether a notification can reach the user.
     */
    public static boolean isPushReached() {
        return NotificationSettings.getInstance(AppHolder.application).isEnabled();
    }

    /**
     * Posts the warning PlanCache saved; a tap opens the app through RouteAct's action for it.
     */
    public static void notifyPlanReady() {
        Context context = AppHolder.application;
        // Reads whatever PlanCache holds, so isPlanSaved or isAlertSaved must have returned true
        // just before.
        PlanCache plan = PlanCache.getInstance(context);
        NotificationSettings settings = NotificationSettings.getInstance(context);
        // The tap action is built from the plan's type, e.g. strong_uv gives an action ending in
        // .strong_uv.start.
        NotificationCompat.Builder builder = settings.builder("warnings", R.string.channel_warnings, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(plan.title)
                .setContentText(plan.text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(plan.text))
                .setContentIntent(settings.routeIntent(new Intent("com.norletro.forecast." + plan.type + ".start"), 4));
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
        // Stamped only after notify, so isPlanFresh answers true for the rest of today.
        AppSettings.setAlertDate(TimeUtils.getToday());
    }

    /**
     * The text a TemperatureFormatter call delivers, e.g. format(cb -> formatTemperature(t, cb)).
     */
    public static String format(Consumer<StringCallback> formatter) {
        // A one-element array, because the anonymous callback cannot assign a captured local; only
        // a result delivered before accept returns is seen, otherwise "" comes back.
        String[] text = {""};
        formatter.accept(new StringCallback() {
            @Override
            public void onResult(String result) {
                text[0] = result;
            }
        });
        return text[0];
    }
}
