/*
 * Collects start-up settings through a fluent Builder that writes straight into one InitConfig.
 * build returns that same object, so setters called after build still change it, and two builds
 * from one builder give one shared instance. Fields with no setter stay at their Java defaults
 * (null, false, 0) unless assigned directly.
 */
package com.torvavel.weather;

import java.util.concurrent.TimeUnit;

/**
 * The SDK's start-up settings. Each server address is a pair: the key of a setting in PrefsStore
 * that may override it, and the default URL.
 */
public final class InitConfig {
    public String token;
    public String appId;
    public String appKey;
    public String channel;
    public String appSecret;
    public String productId;
    public String userId;
    public String trackUrlKey;
    public String trackUrl;
    public String urlPrefKey;
    public String defaultUrl;
    public String configUrlKey;
    public String configUrl;
    public String analyzeUrlKey;
    public String analyzeUrl;
    public String configKey;
    public String configVersion;
    public String adTimesKey;
    public String adShowKey;
    public String pangleAppId;
    public String ironSourceAppKey;
    public String extra;
    public boolean testMode;
    public boolean logEnabled;
    public boolean adEnabled;
    public boolean crashReport;
    public boolean preload;
    /**
     * Zero when setTimeout is never called; always held in milliseconds.
     */
    public long timeoutMillis;

    public static final class Builder {
        private final InitConfig config = new InitConfig();

        /**
         * Stored in testMode; there is no field named debugMode.
         */
        public Builder setDebugMode(boolean debugMode) {
            config.testMode = debugMode;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            config.logEnabled = logEnabled;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setAdEnabled(boolean adEnabled) {
            config.adEnabled = adEnabled;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        /**
         * Each address setter takes the setting key first and the default URL second; swapping
         * them stores the URL as the key.
         */
        public Builder setConfigUrl(String settingKey, String defaultUrl) {
            config.configUrlKey = settingKey;
            config.configUrl = defaultUrl;
            return this;
        }

        public Builder setUserId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder setAnalyzeUrl(String settingKey, String defaultUrl) {
            config.analyzeUrlKey = settingKey;
            config.analyzeUrl = defaultUrl;
            return this;
        }

        public Builder setCrashReport(boolean crashReport) {
            config.crashReport = crashReport;
            return this;
        }

        public Builder setTimeout(long timeout, TimeUnit unit) {
            // Converted once here, e.g. setTimeout(30, TimeUnit.SECONDS) stores 30000; very large
            // values saturate at Long.MAX_VALUE, as TimeUnit.toMillis does.
            config.timeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder setAttributionUrl(String settingKey, String defaultUrl) {
            // The attribution pair lands in trackUrlKey and trackUrl.
            config.trackUrlKey = settingKey;
            config.trackUrl = defaultUrl;
            return this;
        }

        public Builder setAdTimesKey(String adTimesKey) {
            config.adTimesKey = adTimesKey;
            return this;
        }

        public Builder setAdShowKey(String adShowKey) {
            config.adShowKey = adShowKey;
            return this;
        }

        public Builder setAdConfigKey(String adConfigKey) {
            // Written to configKey, a field name without the ad prefix.
            config.configKey = adConfigKey;
            return this;
        }

        public Builder setLogUrl(String settingKey, String defaultUrl) {
            // The log pair lands in urlPrefKey and defaultUrl, so defaultUrl is the log address,
            // not a general default.
            config.urlPrefKey = settingKey;
            config.defaultUrl = defaultUrl;
            return this;
        }

        public InitConfig build() {
            return config;
        }
    }
}
