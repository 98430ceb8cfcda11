/*
 * Sends HTTP requests through one shared HttpClient and delivers results on the main thread. Both
 * request builders add a data parameter holding a DeviceInfo, turned into a string and encoded
 * with Base64Helper. postRequest first adds the caller's form fields to that DeviceInfo and may
 * encode the body. execute queues the call and reads a 2xx body into one string for onSuccess. Any
 * other status, or the callback's own onFailure, leads to onFailure.
 */
package com.torvavel.weather;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class NetworkManager {
    public static NetworkManager instance;
    public final HttpClient client;
    /**
     * Bound to the main looper, so listener methods run on the UI thread whatever thread
     * CallExecutor calls back on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkManager() {
        client = new HttpClient.Builder()
                .setConnectTimeout()
                .setReadTimeout()
                .build();
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only builds the request; the caller must pass it to execute. Passing null means the data
     * parameter holds device info alone.
     */
    public final HttpRequest buildGetRequest(final String url, final HashMap headers) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = url;
        builder.headers = headers;
        builder.method = "GET";
        String data = buildDataParams(null);
        builder.params.put("data", data);
        return new HttpRequest(builder);
    }

    /**
     * A null or empty map leaves the DeviceInfo parameters as they were created.
     */
    public final String buildDataParams(final HashMap<String, String> paramMap) {
        DeviceInfo info = new DeviceInfo();
        if (paramMap != null && !paramMap.isEmpty()) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                info.params.addProperty(entry.getKey(), entry.getValue());
            }
        }
        return Base64Helper.encode(info.toString(), EncodingConfig.DEFAULT);
    }

    public final void execute(HttpRequest req, final ResponseListener listener) {
        new CallExecutor(req, client.connectTimeout, client.readTimeout).enqueue(new NetworkCallback() {
            @Override
            public void onResponse(HttpResponse res) throws IOException {
                int code = res.code;
                if (200 <= code && code <= 299) {
                    // readLine removes line breaks, so a body of "a\nb" arrives as "ab".
                    BufferedReader reader = new BufferedReader(new InputStreamReader(res.stream));
                    String line;
                    StringBuilder builder = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    final String result = builder.toString();
                    // The null check runs inside the posted task, so with a null listener the body
                    // is still read and then dropped.
                    mainHandler.post(() -> {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    });
                } else {
                    mainHandler.post(() -> {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onFailure();
                    }
                });
            }
        });
    }

    public final void postRequest(final String url,
                                  final HashMap<String, String> headers,
                                  final HashMap<String, String> formData,
                                  final String body,
                                  final boolean encryptBody,
                                  final ResponseListener listener) {
        // The body is encoded only when it is non-empty and encryptBody is true. A null or empty
        // body, or encryptBody false, sends the body exactly as given.
        final String finalBody = TextUtils.isEmpty(body) || !encryptBody ? body : Base64Helper.encode(body, EncodingConfig.DEFAULT);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = url;
        builder.headers = headers;
        builder.method = "POST";
        builder.body = finalBody;
        String data = buildDataParams(formData);
        builder.params.put("data", data);
        execute(new HttpRequest(builder), listener);
    }
}
