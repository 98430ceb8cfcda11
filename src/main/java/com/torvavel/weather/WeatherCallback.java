/*
 * Generic callback for an operation that reports a start, then either a typed result or a
 * cancellation.
 */
package com.torvavel.weather;

/**
 * 包含开始的回调
 */
public interface WeatherCallback<T> {
    void onStart();

    void onSuccess(T data);

    /**
     * Apart from onSuccess, this is the only outcome the interface reports.
     */
    void onCanceled();
}
