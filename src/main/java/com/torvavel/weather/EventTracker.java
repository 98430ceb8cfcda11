/*
 * Events leave by two paths. The static track always builds a timestamped CollectionItem and
 * enqueues it on TaskManager. trackEvent prefers the userInfo hook in UserInfoHolder and falls
 * back to track without parameters. sync drains SdkEventRecorder through trackEvent.
 */
package com.torvavel.weather;

import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;

/**
 * The SDK's tracker. App events (track) are queued for analytics.db and the log URL; the SDK's
 * own events (trackEvent) go through the app's event hook when it has set one.
 */
public final class EventTracker {
    public static Application application;

    public static void track(String eventName, AnalyticsSource source, ParamMap<String, Object> params) {
        CollectionItem item = new CollectionItem(eventName, "track", String.valueOf(source), System.currentTimeMillis());
        // With null params, the item's params stay unset; otherwise the map is serialised to a
        // JSON string.
        if (params != null) {
            item.params = new Gson().toJson(params);
        }
        TaskManager.getInstance().enqueue(item);
    }

    public void trackEvent(String eventName, AnalyticsSource source, Bundle params) {
        UserInfoHolder holder = UserInfoHolder.Holder.INSTANCE;
        if (holder.userInfo != null) {
            // The hook always receives a non-null Bundle, which is an empty one when none was
            // given.
            holder.userInfo.onEvent(eventName, params == null ? new Bundle() : params, holder.callback);
        } else {
            track(eventName, source, null);
        }
    }

    /**
     * Records the events queued on SdkEventRecorder.
     */
    public void sync() {
        for (Object event : SdkEventRecorder.getInstance().takePending()) {
            // Each event is named by its class's simple name and attributed to APP_BACKGROUND;
            // none of its fields are sent.
            trackEvent(event.getClass().getSimpleName(), AnalyticsSource.APP_BACKGROUND, null);
        }
    }
}
