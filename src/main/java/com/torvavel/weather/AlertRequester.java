/*
 * Fetches the alerts for one city, decodes the reply's data field and parses it into AlertsBean
 * objects, then passes either the list or a failure signal to the callback.
 */
package com.torvavel.weather;

import com.norletro.common.json.AlertsBean;

import java.util.List;

public class AlertRequester {

    /**
     * A failed request or an unreadable reply is reported through onStart; a place without alerts
     * gets onSuccess with an empty list.
     */
    public static void fetchAlerts(String city, WeatherCallback<List<AlertsBean>> listener) {
        HttpClient.getInstance().get(WeatherUrls.alertsUrl(city), new HttpCallback() {
            @Override
            public void onFailure() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) {
                String data = JsonHelper.getString(JsonHelper.parse(response), "data");
                // The data field is decoded by SignatureUtils before JSON parsing; a null parse
                // result is treated like a failed request.
                List<AlertsBean> list = JsonHelper.parseList(SignatureUtils.getInstance().decode(data), AlertsBean.class);
                if (list == null) {
                    listener.onStart();
                } else {
                    listener.onSuccess(list);
                }
            }
        });
    }
}
