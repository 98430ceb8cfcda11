/*
 * checkSession logs SESSION_START when at least SESSION_GAP has passed since the stored time, then
 * always stores now.
 */
package com.torvavel.weather;

import android.content.Context;

/**
 * Counts a new session when the app comes back after half an hour or more away; the time of the
 * last use is kept in AppSettings.
 */
public class SessionTracker {
    public static final long SESSION_GAP = 30 * 60 * 1000L;
    public static SessionTracker instance;
    public final Context appContext;

    public SessionTracker(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized SessionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTracker(context);
        }
        return instance;
    }

    public void checkSession() {
        long now = Clock.now();
        // The gap is measured from the last check, not from the session start: checks 1,799,999 ms
        // apart log nothing, while checks 1,800,000 ms apart log a new session.
        if (now - AppSettings.getAppUseTime() >= SESSION_GAP) {
            Analytics.getInstance().logEvent("SESSION_START", AnalyticsSource.APP_IN);
        }
        AppSettings.setAppUseTime(now);
    }
}
