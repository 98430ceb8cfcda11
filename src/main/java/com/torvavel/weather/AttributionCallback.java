/*
 * Handles the outcome of an attribution request. On failure it records an "Attribution_Failed"
 * event and syncs the tracker. On success it parses the JSON body and acts only when the status is
 * 200: it marks attribution as done, fills in channel and subchannel where none are stored yet,
 * sets a flag for the source, and records a success event.
 */
package com.torvavel.weather;

import android.text.TextUtils;

import com.google.gson.Gson;

public final class AttributionCallback implements ResponseListener {
    public final LaunchManager launchManager;
    public final int attributionSource;

    public AttributionCallback(LaunchManager launchManager, int attributionSource) {
        this.launchManager = launchManager;
        this.attributionSource = attributionSource;
    }

    @Override
    public final void onFailure() {
        SdkEventRecorder.getInstance().getTracker().trackEvent("Attribution_Failed",
                AnalyticsSource.APP_BACKGROUND, null);
        SdkEventRecorder.getInstance().getTracker().sync();
    }

    @Override
    public final void onSuccess(String jsonString) {
        Gson gson = new Gson();
        AttributionResponse response;
        // Malformed JSON is printed and treated like a null result, so nothing is stored or
        // tracked.
        try {
            response = gson.fromJson(jsonString, AttributionResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }

        if (response == null)
            return;

        if (response.statusCode() == 200) {

            PrefsStore.setBoolean("ATTRIBUTION_STATUS", true);

            // Values already saved take priority: a response value is written only when the saved
            // one is empty, so the first non-empty channel stays.
            String currentChannel = PrefsStore.prefs.getString("CHANNEL", "");
            String currentSubchannel = PrefsStore.prefs.getString("CHANNEL_SUB", "");
            if (!TextUtils.isEmpty(response.channel())
                    && TextUtils.isEmpty(currentChannel))
                PrefsStore.setString("CHANNEL", response.channel());

            if (!TextUtils.isEmpty(response.channelSub())
                    && TextUtils.isEmpty(currentSubchannel))
                PrefsStore.setString("CHANNEL_SUB", response.channelSub());

            // 1 marks a Facebook attribution, 2 a Google attribution
            if (1 == attributionSource) {
                PrefsStore.setBoolean("FACEBOOK_ATTRIBUTION_STATUS", true);
            } else if (2 == attributionSource) {
                PrefsStore.setBoolean("GOOGLE_ATTRIBUTION_STATUS", true);
            }

            // Any attributionSource other than 1 or 2 sets neither source flag but still reaches
            // the general status flag and this event.
            SdkEventRecorder.getInstance().getTracker().trackEvent("Attribution_Success",
                    AnalyticsSource.APP_BACKGROUND, null);
            SdkEventRecorder.getInstance().getTracker().sync();
        }
    }
}
