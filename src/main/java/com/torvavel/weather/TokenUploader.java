/*
 * Gathers the keys of saved places and sends them with the token as a TOKEN_UPLOAD request through
 * RemoteConfig.
 */
package com.torvavel.weather;

import android.text.TextUtils;

import com.norletro.common.bean.LocalPlaceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tells the SDK's log server which places this device follows, keyed by its push token.
 */
public class TokenUploader {

    /**
     * A null token stands for the device id.
     */
    public static void upload(String token) {
        List<String> keys = new ArrayList<>();
        List<LocalPlaceBean> places = AppSettings.getLocalPlaceList();
        if (places != null) {
            for (LocalPlaceBean place : places) {
                // Keys keep the saved order; a null place list sends none.
                keys.add(place.getKey());
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("e_name", "TOKEN_UPLOAD");
        params.put("token", token == null ? DeviceUtils.getDeviceId() : token);
        // Joined with commas; no places gives an empty string.
        params.put("places", TextUtils.join(",", keys));
        RemoteConfig.sendRequest(params);
    }
}
