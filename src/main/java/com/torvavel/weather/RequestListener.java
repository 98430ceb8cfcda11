package com.torvavel.weather;

/**
 * Two callbacks: one when a request is made, one with its result.
 */
public interface RequestListener {
    void onRequest(Target<?> target, Request request);

    void onResponse(Target<?> target, Request request, Result<?> result);
}
