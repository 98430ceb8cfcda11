/*
 * enqueue hands execute to a shared cached thread pool; execute builds the URL and body from the
 * HttpRequest, sends it, and gives the callback the status with a stream. Every IOException
 * becomes a single onFailure call.
 */
package com.torvavel.weather;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one HttpRequest with HttpURLConnection on a background thread and reports to the callback
 * on that thread.
 */
public class CallExecutor {
    /**
     * Cached pool: threads are made as needed and reused, so many calls can run at once.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final HttpRequest request;
    public final int connectTimeout;
    public final int readTimeout;

    public CallExecutor(HttpRequest request, int connectTimeout, int readTimeout) {
        this.request = request;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public void enqueue(NetworkCallback callback) {
        EXECUTOR.execute(() -> execute(callback));
    }

    public void execute(NetworkCallback callback) {
        HttpURLConnection connection = null;
        try {
            boolean post = "POST".equalsIgnoreCase(request.method);
            String form = encodeParams(request.params);
            String url = request.url;
            String body = request.body;
            // Params go into the query string for GET and for a POST with its own body; a POST
            // without body sends them as the form body. Example: POST with params a=1 and no body
            // writes "a=1".
            if (!post || !TextUtils.isEmpty(body)) {
                if (!TextUtils.isEmpty(form)) {
                    // Appends with & when the URL already has a query, otherwise starts one with
                    // ?.
                    url += (url.contains("?") ? "&" : "?") + form;
                }
            } else {
                body = form;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // Any method other than POST is sent as GET.
            connection.setRequestMethod(post ? "POST" : "GET");
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (post) {
                // The form content type is set only when no explicit body was given; otherwise the
                // request's own headers decide it.
                if (TextUtils.isEmpty(request.body)) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Status 400 and above read the error stream, since getInputStream throws for those
            // codes.
            callback.onResponse(new HttpResponse(code,
                    code >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null) {
            // No params encode to an empty string, which adds nothing to the URL.
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Keys and values are URL-encoded as UTF-8; a null value becomes empty, as in key=.
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
