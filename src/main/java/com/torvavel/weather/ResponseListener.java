/*
 * onFailure carries no detail, so every failure looks the same to callers.
 */
package com.torvavel.weather;

/**
 * The outcome of one HTTP request: the body of a 2xx reply, or a failure.
 */
public interface ResponseListener {
    void onSuccess(String result);

    void onFailure();
}
