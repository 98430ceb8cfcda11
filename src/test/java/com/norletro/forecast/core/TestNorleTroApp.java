package com.norletro.forecast.core;

/**
 * Robolectric starts this in place of NorleTroApp (its test-application naming rule): before the
 * app's own start-up runs, the server settings point at this machine, where nothing answers on
 * port 9, so start-up sends nothing off it. Tests point the settings at their stub server.
 */
public class TestNorleTroApp extends NorleTroApp {
    @Override
    public void onCreate() {
        String local = "http://127.0.0.1:9/";
        getSharedPreferences("hope_sdk_config", MODE_PRIVATE).edit()
                .putString("weather_domain", local + "v1/")
                .putString("config_url", local + "config")
                .putString("log_url", local + "log")
                .putString("attr_url", local + "attr")
                .commit();
        super.onCreate();
    }
}
