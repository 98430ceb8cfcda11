/*
 * Writes one entry per id, starting from an empty object when the listener has no state, and
 * stores the result back.
 */
package com.torvavel.weather;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * Records json, stamped with time, as the state of each id in ids: {id: {"time", "state"}}.
 */
public class SetUpdateCommand extends DataRepository {
    public final HashSet<String> ids;
    public final JSONObject json;
    public final long time;

    public SetUpdateCommand(JsonListener listener, HashSet<String> ids, JSONObject json, long time) {
        super(listener);
        this.ids = ids;
        this.json = json;
        this.time = time;
    }

    @Override
    public void run() {
        JSONObject state = listener.getJson() != null ? listener.getJson() : new JSONObject();
        try {
            for (String id : ids) {
                // Every id gets a new wrapper but the same json object, so later changes to json
                // show under all of them; an exception stops the loop, and the ids written before
                // it are still saved.
                state.put(id, new JSONObject().put("time", time).put("state", json));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.setJson(state);
    }
}
