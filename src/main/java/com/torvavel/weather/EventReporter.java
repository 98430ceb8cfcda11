/*
 * A lazily created singleton. report turns its four strings into a CollectionItem stamped with the
 * current time and enqueues it on TaskManager.
 */
package com.torvavel.weather;

/**
 * The SDK's report channel: a report is queued for analytics.db and the log URL once reporting
 * has been enabled; the setting is kept in PrefsStore.
 */
public final class EventReporter {
    public static EventReporter instance;

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void report(String name, String action, String category, String params) {
        // The flag defaults to false, so nothing is queued until setEnabled(true) has been called.
        // Reports made before that are dropped, not held back.
        if (!PrefsStore.prefs.getBoolean("REPORT_ENABLED", false)) {
            return;
        }
        CollectionItem item = new CollectionItem(name, action, category, System.currentTimeMillis());
        item.params = params;
        TaskManager.getInstance().enqueue(item);
    }

    public void setEnabled(boolean enabled) {
        PrefsStore.setBoolean("REPORT_ENABLED", enabled);
    }
}
