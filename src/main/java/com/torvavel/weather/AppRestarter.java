/*
 * Builds the launcher intent with NEW_TASK and CLEAR_TASK so the current task is wiped and the
 * launcher screen starts alone; does nothing when the package has no launch intent.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app again from its launcher screen in a fresh task.
 */
public final class AppRestarter {

    private final Activity activity;

    private AppRestarter(Activity activity) {
        this.activity = activity;
    }

    public static AppRestarter from(Activity activity) {
        return new AppRestarter(activity);
    }

    public void restart() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
