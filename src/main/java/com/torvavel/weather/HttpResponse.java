/*
 * Holds a status code and the body stream exactly as given; nothing here reads or closes the
 * stream.
 */
package com.torvavel.weather;

import java.io.InputStream;

public class HttpResponse {
    public final int code;
    public final InputStream stream;

    public HttpResponse(int code, InputStream stream) {
        this.code = code;
        this.stream = stream;
    }
}
