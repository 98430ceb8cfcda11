/*
 * Holds connect and read timeouts set through Builder. get sends requests through the
 * NetworkManager singleton, and getInstance returns that manager's client field.
 */
package com.torvavel.weather;

/**
 * The timeouts NetworkManager's requests run with, and a plain GET for screens that only need the
 * body of a reply.
 */
public class HttpClient {
    public final int connectTimeout;
    public final int readTimeout;

    public HttpClient(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public static HttpClient getInstance() {
        // No instance is created here, so the result is whatever client NetworkManager holds.
        return NetworkManager.getInstance().client;
    }

    /**
     * Sends a GET through NetworkManager; the callback runs on the main thread.
     */
    public void get(String url, HttpCallback callback) {
        NetworkManager network = NetworkManager.getInstance();
        network.execute(network.buildGetRequest(url, null), callback);
    }

    public static class Builder {
        /**
         * These fields stay 0 unless their setters are called before build.
         */
        public int connectTimeout;
        public int readTimeout;

        public Builder setConnectTimeout() {
            // The method takes no argument and always sets 15000; setReadTimeout likewise always
            // sets 20000.
            connectTimeout = 15000;
            return this;
        }

        public Builder setReadTimeout() {
            readTimeout = 20000;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
