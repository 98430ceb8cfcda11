/*
 * Keeps a process-wide record of tracked sessions in two lists, one for all entries and one for
 * active ones. It ties SessionMonitor to the active list: the monitor starts when the first active
 * entry arrives and stops when a removal empties that list. The getters return read-only views of
 * the live lists.
 */
package com.torvavel.weather;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class TaskTracker {

    public static TaskTracker INSTANCE = new TaskTracker();

    public final ArrayList<TrackedSession> entries = new ArrayList<>();
    public final ArrayList<TrackedSession> activeEntries = new ArrayList<>();

    public static TaskTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Adding here does not make an entry active, and addActiveEntry puts an entry only in the
     * active list.
     */
    public void addEntry(TrackedSession entry) {
        entries.add(entry);
    }

    public Collection<TrackedSession> getEntries() {
        return Collections.unmodifiableCollection(entries);
    }

    public void addActiveEntry(TrackedSession entry) {
        // Checked before adding, so start runs only on the change from no active entries to some.
        boolean hadActiveEntries = hasActiveEntries();
        activeEntries.add(entry);
        if (!hadActiveEntries) {
            SessionMonitor.getInstance().start();
        }
    }

    public Collection<TrackedSession> getActiveEntries() {
        return Collections.unmodifiableCollection(activeEntries);
    }

    public void removeEntry(TrackedSession entry) {
        // stop runs only when this removal empties the active list; removing an entry that is not
        // there changes nothing.
        boolean hasActiveEntries = hasActiveEntries();
        entries.remove(entry);
        activeEntries.remove(entry);
        if (hasActiveEntries && !hasActiveEntries()) {
            SessionMonitor.getInstance().stop();
        }
    }

    public boolean hasActiveEntries() {
        return activeEntries.size() > 0;
    }
}
