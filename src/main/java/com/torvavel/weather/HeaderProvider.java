package com.torvavel.weather;

import java.util.HashMap;

/**
 * The headers of the SDK's requests: a timestamp and its signature.
 */
public final class HeaderProvider {

    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String ts = String.valueOf(System.currentTimeMillis());
        headers.put("ts", ts);
        SignatureHelper signature = SdkSettings.Holder.INSTANCE.signature;
        if (signature != null) {
            headers.put("sign", signature.sign(ts));
        }
        return headers;
    }
}
