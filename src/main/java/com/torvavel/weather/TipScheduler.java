/*
 * Decides whether to show a time-of-day reminder popup while the app is in the background. Each
 * attempt logs one analytics event, and each refusal logs another event with a reason. tryShowTip
 * checks a remotely configured guard period, then foreground state, then the notification setting.
 * showTip then takes a slot name and a show flag from selectTip and either opens the popup or
 * reports why not.
 */
package com.torvavel.weather;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Pair;

import java.util.LinkedHashMap;

public class TipScheduler {
    public static TipScheduler instance;
    public final Context appContext;

    /**
     * The context from the first call is kept, and later callers' contexts are ignored.
     */
    public static TipScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (TipScheduler.class) {
                if (instance == null) {
                    instance = new TipScheduler(context);
                }
            }
        }
        return instance;
    }

    public TipScheduler(Context context) {
        // Keeps the application context rather than the caller's, so the shared instance holds no
        // short-lived context.
        this.appContext = context.getApplicationContext();
    }

    public void tryShowTip() {
        Analytics.getInstance().logEvent("ALTER_PLAN_OUT", AnalyticsSource.APP_BACKGROUND);
        // guard time is configured in hours
        if (RemoteConfig.getTipsGuardTime() == 0L) {
            if (TimeUtils.currentDay() == TimeUtils.dayOf(AppSettings.getFirstInstallTime())) {
                reportFailure("no reach guard time");
                return;
            }
        } else if (Clock.elapsedMillis() < RemoteConfig.getTipsGuardTime() * DateUtils.HOUR_IN_MILLIS) {
            reportFailure("no reach guard time");
            return;
        }
        // Only a background app with notifications enabled gets a tip, and every other branch logs
        // its own reason.
        if (!AppForeground.isForeground(this.appContext)) {
            if (NotificationSettings.getInstance(this.appContext).isEnabled()) {
                showTip();
                return;
            }
            reportFailure("notification is closed");
            return;
        }
        reportFailure("app is foreground");
    }

    public final void showTip() {
        Pair<String, Boolean> tip = selectTip();
        if (tip.second.booleanValue()) {
            PopupUtils.showReallyOutPopup(this.appContext, tip.first);
        } else {
            reportFailure("already show or setting is closed");
        }
    }

    public final Pair<String, Boolean> selectTip() {
        int hour = TimeUtils.currentHour();
        boolean show;
        // The hours split into slots: 0–4 and 18–23 return night_tips, 5–11 returns am_tips, and
        // 12–17 returns pm_tips. For example, hour 4 reads the early-morning time but the night
        // switch. A slot shows only if its stored time is not today and its switch is on.
        if (hour >= 0 && hour < 5) {
            show = !DateUtils.isToday(AppSettings.getKeyTipsEarlyMorningTime()) && AppSettings.isTipNightSwitch();
            return new Pair<>("night_tips", Boolean.valueOf(show));
        } else if (5 <= hour && hour < 12) {
            show = !DateUtils.isToday(AppSettings.getKeyTipsMorningTime()) && AppSettings.isTipMorningSwitch();
            return new Pair<>("am_tips", Boolean.valueOf(show));
        } else if (12 <= hour && hour < 18) {
            show = !DateUtils.isToday(AppSettings.getKeyTipsAfternoonTime()) && AppSettings.isTipAfternoonSwitch();
            return new Pair<>("pm_tips", Boolean.valueOf(show));
        } else {
            show = !DateUtils.isToday(AppSettings.getKeyTipsNightTime()) && AppSettings.isTipNightSwitch();
            return new Pair<>("night_tips", Boolean.valueOf(show));
        }
    }

    public final void reportFailure(String message) {
        // Each failure is sent under ALTER_PLAN_FAIL as a single reason entry.
        LinkedHashMap<String, Object> props = new LinkedHashMap<>();
        props.put("reason", message);
        Analytics.getInstance().logEventWithParams("ALTER_PLAN_FAIL", AnalyticsSource.APP_BACKGROUND, props);
    }
}
