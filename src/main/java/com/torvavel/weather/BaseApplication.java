/*
 * Application subclass that publishes itself in a static field once onCreate runs.
 */
package com.torvavel.weather;

import android.app.Application;

/**
 * The application base: keeps the running instance for helpers that have no context of their own.
 */
public class BaseApplication extends Application {

    private static Application instance;

    /**
     * Null until onCreate has run.
     */
    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
