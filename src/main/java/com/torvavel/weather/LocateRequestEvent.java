/*
 * Holds one Activity reference, which can be read through the final field or through getActivity;
 * both return the same object.
 */
package com.torvavel.weather;

import android.app.Activity;

/**
 * Asks the main page to locate the device on behalf of the given screen.
 */
public class LocateRequestEvent {

    public final Activity activity;

    public LocateRequestEvent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
