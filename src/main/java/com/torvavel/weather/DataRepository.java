/*
 * Pairs a runnable command with the JsonListener whose JSON object it reads and replaces;
 * subclasses supply run.
 */
package com.torvavel.weather;

import org.json.JSONObject;

/**
 * A command JsonStore runs against the JSON state a JsonListener holds.
 */
public abstract class DataRepository implements Runnable {

    public interface JsonListener {
        JSONObject getJson();

        void setJson(JSONObject json);
    }

    public final JsonListener listener;

    public DataRepository(JsonListener listener) {
        this.listener = listener;
    }
}
