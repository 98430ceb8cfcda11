package com.torvavel.weather;

/**
 * Told whether an SDK event handed to the app's hook was reported.
 */
public interface UserCallback extends EventCallback {
}
