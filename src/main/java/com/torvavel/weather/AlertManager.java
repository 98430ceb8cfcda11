/*
 * Singleton bound to the application context, so it holds no activity. show builds one
 * high-importance notification on the tips channel from two AlertItems, posts it under a fixed id
 * and then reports the show; dismiss removes it by that id.
 */
package com.torvavel.weather;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norletro.forecast.R;

/**
 * Shows the tip as a notification: the alternate item fills the collapsed view, the primary item
 * the expanded one and the intents. A tap opens the app through RouteAct (pop.start); the close
 * button, shown in the primary style, reports a close (pop.close).
 */
public class AlertManager {
    /**
     * One fixed id, so each show replaces the previous tip and dismiss always targets it.
     */
    public static final int NOTIFICATION_ID = 1301;
    public static AlertManager instance;
    public final Context appContext;

    public AlertManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized AlertManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; later contexts are ignored.
            instance = new AlertManager(context);
        }
        return instance;
    }

    public void show(AlertItem alternate, AlertItem primary) {
        NotificationSettings settings = NotificationSettings.getInstance(appContext);
        NotificationCompat.Builder builder = settings.builder("tips", R.string.channel_tips, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(settings.routeIntent(primary.buildIntent("com.norletro.forecast.pop.start"), 1));
        // Order matters: both items write to one builder, so whatever the primary sets overrides
        // the alternate, for example when both are plain.
        alternate.apply(appContext, builder);
        primary.apply(appContext, builder);
        if (primary.primaryStyle) {
            builder.addAction(0, appContext.getString(R.string.popup_close),
                    settings.routeIntent(primary.buildIntent("com.norletro.forecast.pop.close"), 2));
        }
        NotificationManagerCompat.from(appContext).notify(NOTIFICATION_ID, builder.build());
        PopupUtils.reportAlertShow(primary.hasData, primary.primaryStyle, primary.func);
    }

    public void dismiss() {
        NotificationManagerCompat.from(appContext).cancel(NOTIFICATION_ID);
    }
}
