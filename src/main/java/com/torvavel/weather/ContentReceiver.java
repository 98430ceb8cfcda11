package com.torvavel.weather;

/**
 * Single-method callback that maps one payload to another. It can be a lambda.
 */
public interface ContentReceiver {
    ContentPayload onReceiveContent(ContentPayload contentPayload);
}
