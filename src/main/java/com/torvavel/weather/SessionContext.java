/*
 * Holds the map handed in without copying it and returns that same map, so changes made by either
 * side are visible to both.
 */
package com.torvavel.weather;

import java.util.Map;

/**
 * What a session starts with: the scripts injected into its page, by key.
 */
public class SessionContext {
    public final Map<String, ScriptResource> scriptResources;

    public SessionContext(Map<String, ScriptResource> scriptResources) {
        this.scriptResources = scriptResources;
    }

    public Map<String, ScriptResource> getScriptResources() {
        return scriptResources;
    }
}
