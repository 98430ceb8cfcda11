/*
 * Builds a new header map on every call. It puts the current time in milliseconds under ts and,
 * when a signer is configured in SdkSettings, that signer's signature of the same timestamp string
 * under sign.
 */
package com.torvavel.weather;

import java.util.HashMap;

/**
 * The headers of the SDK's requests: a timestamp and its signature.
 */
public final class HeaderProvider {

    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        headers.put("ts", timestamp);
        SignatureHelper signature = SdkSettings.Holder.INSTANCE.signature;
        // With no signer the map carries only ts, and no exception is thrown.
        if (signature != null) {
            headers.put("sign", signature.sign(timestamp));
        }
        return headers;
    }
}
