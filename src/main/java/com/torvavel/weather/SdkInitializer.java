/*
 * The application argument is unused; the only effect comes through NetworkManager.getInstance.
 */
package com.torvavel.weather;

import android.app.Application;

/**
 * Builds the SDK's network client before its first request.
 */
public final class SdkInitializer {

    public static void init(Application application) {
        NetworkManager.getInstance();
    }
}
