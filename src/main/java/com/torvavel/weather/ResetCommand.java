/*
 * Sets the listener's state to null, so a later RemoveCommand finds nothing to drop.
 */
package com.torvavel.weather;

/**
 * Drops all state.
 */
public class ResetCommand extends DataRepository {

    public ResetCommand(JsonListener listener) {
        super(listener);
    }

    @Override
    public void run() {
        listener.setJson(null);
    }
}
