/*
 * Process-wide static settings. DEFAULT is Base64.NO_WRAP, so encoded output has no line breaks.
 * Every String field is null until some code assigns it, and the fields are shared by all callers.
 */
package com.torvavel.weather;

import android.util.Base64;

/**
 * The SDK's identity and URL settings, copied from InitConfig by RemoteConfig.initSdk, and the
 * Base64 flags its payloads are encoded with.
 */
public class EncodingConfig {
    public static final int DEFAULT = Base64.NO_WRAP;

    public static String appId;
    public static String appKey;
    public static String channel;
    public static String appSecret;
    public static String productId;
    public static String trackUrl;
    public static String urlPrefKey;
    public static String defaultUrl;
    public static String configKey;
    public static String configVersion;
}
