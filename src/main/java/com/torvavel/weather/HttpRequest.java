/*
 * Value object filled from a mutable Builder; the constructor copies the builder's references, so
 * the headers and params maps are the same objects the builder held, not copies.
 */
package com.torvavel.weather;

import java.util.HashMap;

/**
 * One request: GET sends params in the query; POST sends the body, or the params as a form when
 * there is no body.
 */
public class HttpRequest {
    public final String url;
    public final HashMap<String, String> headers;
    public final String method;
    public final String body;
    public final HashMap<String, String> params;

    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
        this.method = builder.method;
        this.body = builder.body;
        this.params = builder.params;
    }

    public static class Builder {
        public String url;
        public HashMap<String, String> headers;
        public String method = "GET";
        public String body;
        /**
         * Starts empty rather than null so params can be put without a check; headers has no
         * default and stays null until assigned.
         */
        public HashMap<String, String> params = new HashMap<>();
    }
}
