/*
 * One shared instance, built from the first Context passed to getInstance, keeps the application
 * context and caches whether notifications are allowed. isEnabled reports that cached value until
 * refresh reads it again. builder and routeIntent give notifications a registered channel, a
 * common icon and a tap action that opens RouteAct.
 */
package com.torvavel.weather;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norletro.forecast.R;
import com.norletro.forecast.ui.RouteAct;

/**
 * Whether the system lets the app post notifications, read again each time an activity of the
 * app is created or resumed, and the channels and RouteAct intents its notifications share.
 */
public class NotificationSettings {
    public static NotificationSettings instance;
    public final Context appContext;
    public boolean enabled;

    public NotificationSettings(Context context) {
        this.appContext = context.getApplicationContext();
        refresh();
    }

    public static synchronized NotificationSettings getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationSettings(context);
        }
        return instance;
    }

    public void refresh() {
        enabled = NotificationManagerCompat.from(appContext).areNotificationsEnabled();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A builder on the channel, which is created on first use.
     */
    public NotificationCompat.Builder builder(String channelId, int nameRes, int importance) {
        // The channel is registered on every call; registering an existing id again does not
        // change the importance the channel was first created with.
        NotificationManagerCompat.from(appContext).createNotificationChannel(
                new NotificationChannelCompat.Builder(channelId, importance).setName(appContext.getString(nameRes)).build());
        return new NotificationCompat.Builder(appContext, channelId)
                .setSmallIcon(R.drawable.icon_alert)
                .setAutoCancel(true);
    }

    /**
     * Opens RouteAct with the action and extras of the intent.
     */
    public PendingIntent routeIntent(Intent intent, int requestCode) {
        // Changes the caller's intent in place: the target is replaced by RouteAct, and
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context.
        intent.setClass(appContext, RouteAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An intent with the same request code that matches an earlier one replaces the earlier
        // extras. FLAG_IMMUTABLE exists only from API 23, so older versions pass 0.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getActivity(appContext, requestCode, intent, flags);
    }
}
