/*
 * Keeps one ongoing weather notification under a fixed id, built from the main place's current
 * hourly entry. getInstance holds one shared instance; builder, getChannel and setTag return it
 * for chaining, and apply, enable(true) and show all rebuild the notification from current data.
 * Because the id never changes, each show replaces the earlier notification, and disable cancels
 * it.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norletro.common.json.HourlyForecastBean;
import com.norletro.forecast.R;

import java.util.List;

/**
 * The ongoing notification with the main place's weather ("Weather notifications" in settings).
 * A tap opens the app through RouteAct (notification.start). The tag, when set, shows as the
 * notification's sub text.
 */
public class PushManager {
    public static final int NOTIFICATION_ID = 1302;
    public static PushManager instance;
    public final Context appContext;
    public String tag = "";

    public PushManager(Context context) {
        // Only the application context is kept, so the static instance does not hold on to an
        // activity.
        this.appContext = context.getApplicationContext();
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    public static PushManager from(Context context) {
        return getInstance(context);
    }

    public PushManager builder() {
        return this;
    }

    public PushManager getChannel() {
        return this;
    }

    public PushManager setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void apply() {
        show();
    }

    public void enable(boolean enabled) {
        if (enabled) {
            show();
        } else {
            disable();
        }
    }

    public void disable() {
        NotificationManagerCompat.from(appContext).cancel(NOTIFICATION_ID);
    }

    /**
     * Posts or updates the notification while the setting is on and the main place has hourly
     * data; otherwise removes it.
     */
    public void show() {
        List<HourlyForecastBean> hourly = WeatherStore.getHourlyForecasts();
        // A switch that is off or an hourly list without data both remove a notification shown
        // earlier, so turning the setting off needs only another show.
        if (!AppSettings.isNotificationPushSwitch() || !HourlyDataUtils.hasData(hourly)) {
            disable();
            return;
        }
        // The entry at the start index from AppForeground stands for now; its temperature goes
        // into the title and its phrase into the text.
        HourlyForecastBean now = hourly.get(AppForeground.getStartIndex(hourly));
        String temperature = PlanUtils.format(cb -> TemperatureFormatter.formatTemperature(now.getTemperature().getValue(), cb));
        NotificationSettings settings = NotificationSettings.getInstance(appContext);
        // Posted on the "push" channel at low importance, ongoing and not auto-cancelled, so a tap
        // opens the app without dismissing it; request code 3 goes to routeIntent.
        NotificationCompat.Builder builder = settings.builder("push", R.string.channel_push, NotificationManagerCompat.IMPORTANCE_LOW)
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentTitle(appContext.getString(R.string.push_text, WeatherStore.getCityName(), temperature))
                .setContentText(now.getIconPhrase())
                .setContentIntent(settings.routeIntent(new Intent("com.norletro.forecast.notification.start"), 3));
        if (!TextUtils.isEmpty(tag)) {
            builder.setSubText(tag);
        }
        NotificationManagerCompat.from(appContext).notify(NOTIFICATION_ID, builder.build());
    }
}
