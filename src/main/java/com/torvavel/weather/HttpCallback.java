package com.torvavel.weather;

/**
 * The outcome of HttpClient.get, delivered on the main thread.
 */
public interface HttpCallback extends ResponseListener {
}
