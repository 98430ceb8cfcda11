/*
 * Receives memory and configuration callbacks and visible-activity changes. A low-memory signal is
 * passed to onTrimMemory with the UI-hidden level, so both memory events go through one handler.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimCallbacks implements VisibleActivityListener, ComponentCallbacks2 {
    public MemoryTrimCallbacks() {
    }

    @Override
    public void onTrimMemory(final int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Do nothing
    }

    @Override
    public void onLowMemory() {
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
    }

    @Override
    public void onActivityChanged(final Activity visibleActivity) {
        // Do nothing
    }
}
