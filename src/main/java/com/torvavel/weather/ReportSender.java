/*
 * Flattens an event name and its Bundle into a form, posts it to the URL stored in preferences or
 * the built-in default, and maps the outcome onto callback.onComplete.
 */
package com.torvavel.weather;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Sends one event straight to the log URL and tells the callback whether it arrived.
 */
public class ReportSender {

    public static void send(String name, Bundle params, EventCallback callback) {
        HashMap<String, String> form = new HashMap<>();
        form.put("event", name);
        if (params != null) {
            // Params are added after "event", so a param named event replaces the event name; each
            // value goes through String.valueOf, so null becomes "null".
            for (String key : params.keySet()) {
                form.put(key, String.valueOf(params.get(key)));
            }
        }
        String url = RemoteConfig.getPrefString(EncodingConfig.urlPrefKey, EncodingConfig.defaultUrl);
        NetworkManager.getInstance().postRequest(url, HeaderProvider.getHeaders(), form, null, false,
                new ResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onComplete(true);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (callback != null) {
                            callback.onComplete(false);
                        }
                    }
                });
    }
}
