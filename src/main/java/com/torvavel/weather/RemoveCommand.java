/*
 * Deletes per-id entries of the form {id: {"time", "state"}} whose stamp is not newer than time,
 * leaving newer entries and all other ids in place.
 */
package com.torvavel.weather;

import org.json.JSONObject;

import java.util.HashSet;

/**
 * Drops the state of each id in ids unless it was recorded after time. json, the caller's state
 * at that time, is not needed for this.
 */
public class RemoveCommand extends DataRepository {
    public final HashSet<String> ids;
    public final long time;

    public RemoveCommand(JsonListener listener, HashSet<String> ids, JSONObject json, long time) {
        super(listener);
        this.ids = ids;
        this.time = time;
    }

    @Override
    public void run() {
        JSONObject state = listener.getJson();
        if (state == null) {
            return;
        }
        for (String id : ids) {
            JSONObject entry = state.optJSONObject(id);
            // An id with no object entry is skipped; an entry without "time" reads as 0, so any
            // non-negative time removes it, and an equal stamp is removed as well.
            if (entry != null && entry.optLong("time") <= time) {
                state.remove(id);
            }
        }
    }
}
