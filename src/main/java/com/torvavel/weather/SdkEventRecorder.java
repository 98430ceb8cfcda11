/*
 * Keeps one shared recorder with a tracker and a list of queued events. post records at once under
 * the event's simple class name with the APP_BACKGROUND source. enqueue and takePending lock the
 * same instance, and takePending hands back a copy and clears the list, so each queued event is
 * returned once.
 */
package com.torvavel.weather;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's own events: a posted event is recorded at once, a queued one at the tracker's next
 * sync.
 */
public final class SdkEventRecorder {
    public static SdkEventRecorder instance;
    public final EventTracker tracker = new EventTracker();
    public final List<Object> pending = new ArrayList<>();

    public static synchronized SdkEventRecorder getInstance() {
        if (instance == null) {
            instance = new SdkEventRecorder();
        }
        return instance;
    }

    public void post(Object event) {
        tracker.trackEvent(event.getClass().getSimpleName(), AnalyticsSource.APP_BACKGROUND, null);
    }

    public synchronized void enqueue(Object event) {
        pending.add(event);
    }

    public synchronized List<Object> takePending() {
        List<Object> events = new ArrayList<>(pending);
        pending.clear();
        return events;
    }

    public EventTracker getTracker() {
        return tracker;
    }
}
