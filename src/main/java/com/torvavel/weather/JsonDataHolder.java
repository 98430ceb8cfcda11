/*
 * Holds a JSONObject for the JsonListener interface. Set, remove and reset requests become command
 * objects that are submitted to the shared JsonStore, each given this holder so it can reach the
 * held JSON. The queue methods return once they have submitted; when a command runs is up to the
 * store.
 */
package com.torvavel.weather;

import java.util.HashSet;

import org.json.JSONObject;

public class JsonDataHolder implements DataRepository.JsonListener {
    public final JsonStore repository;
    public JSONObject json;

    public JsonDataHolder(JsonStore repository) {
        this.repository = repository;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    @Override
    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void queueSetUpdate(final JSONObject jsonObject, final HashSet<String> set, final long time) {
        repository.submit(new SetUpdateCommand(this, set, jsonObject, time));
    }

    public void queueReset() {
        repository.submit(new ResetCommand(this));
    }

    public void queueRemove(final JSONObject jsonObject, final HashSet<String> set, final long time) {
        repository.submit(new RemoveCommand(this, set, jsonObject, time));
    }
}
