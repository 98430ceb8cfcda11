/*
 * Holds the token and signature on one instance, created when Holder is first loaded, and reads
 * and writes the switch value in PrefsStore under EncodingConfig.configKey.
 */
package com.torvavel.weather;

/**
 * The SDK's token and signature, and its remote switch: the Remote Config value under the ad
 * config key, kept in PrefsStore.
 */
public final class SdkSettings {
    public String token;
    public SignatureHelper signature;

    public static final class Holder {
        public static final SdkSettings INSTANCE = new SdkSettings();
    }

    public void setSignature(SignatureHelper signature) {
        this.signature = signature;
    }

    public String getKey() {
        return EncodingConfig.configKey;
    }

    public String getValue() {
        // An unset key reads as an empty string.
        return PrefsStore.prefs.getString(getKey(), "");
    }

    public void setValue(String value) {
        PrefsStore.setString(getKey(), value);
    }
}
