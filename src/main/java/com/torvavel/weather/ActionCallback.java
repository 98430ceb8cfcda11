/*
 * Callback with no arguments and no result, called to run one action.
 */
package com.torvavel.weather;

public interface ActionCallback {
    void run();
}
