/*
 * Both public calls build an address with WeatherUrls and share request, which makes a GET through
 * HttpClient. A reply is parsed as JSON; its "data" string is decoded by SignatureUtils and then
 * parsed into LocateBean objects. Each reply leads to exactly one listener call, either onSuccess
 * or onError.
 */
package com.torvavel.weather;

import android.net.Uri;

import com.norletro.common.json.LocateBean;

import java.util.List;

/**
 * City lists for the search screen. Replies carry the cities encoded under "data"; a failed
 * request or a reply without cities is reported through onError, on the main thread.
 */
public class LocationApi {

    public static void loadHotCities(RequestCallback<List<LocateBean>> listener) {
        request(WeatherUrls.topCitiesUrl(), listener);
    }

    /**
     * The text is URL-encoded, so spaces, non-ASCII letters and &, #, + reach the server as typed.
     */
    public static void search(String text, RequestCallback<List<LocateBean>> listener) {
        request(WeatherUrls.translateQueryUrl(Uri.encode(text)), listener);
    }

    private static void request(String url, RequestCallback<List<LocateBean>> listener) {
        HttpClient.getInstance().get(url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                String data = JsonHelper.getString(JsonHelper.parse(response), "data");
                List<LocateBean> cities = JsonHelper.parseList(SignatureUtils.getInstance().decode(data), LocateBean.class);
                // A null or empty list is reported in the same way as a network failure, so
                // callers cannot tell "no results" apart from a failed request.
                if (cities == null || cities.isEmpty()) {
                    listener.onError();
                } else {
                    listener.onSuccess(cities);
                }
            }

            @Override
            public void onFailure() {
                listener.onError();
            }
        });
    }
}
