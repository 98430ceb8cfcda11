/*
 * A single-method callback that receives one boolean result, so it can be written as a lambda.
 */
package com.torvavel.weather;

/**
 * Told whether a reported event reached the server.
 */
public interface EventCallback {
    void onComplete(boolean success);
}
