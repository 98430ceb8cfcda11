/*
 * Receives an HttpResponse, which may throw IOException, or a failure signal.
 */
package com.torvavel.weather;

import java.io.IOException;

public interface NetworkCallback {

    void onResponse(HttpResponse response) throws IOException;

    void onFailure();
}
