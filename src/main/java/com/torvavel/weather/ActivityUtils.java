/*
 * Thin helpers around Context.startActivity: plain starts that add a new-task flag when needed, a
 * start that can finish its caller, and a plain-text share through the system chooser.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities; from a context that is no activity the intent gets a new task.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Context context, Class<? extends Activity> target) {
        startActivity(context, new Intent(context, target));
    }

    public static void startActivity(Context context, Intent intent) {
        // Android refuses to start an activity from a non-activity context, such as the
        // application or a service, unless the intent asks for a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the intent and, when finishCaller is true, finishes the calling activity.
     */
    public static void startActivity(Activity activity, Intent intent, boolean finishCaller) {
        activity.startActivity(intent);
        if (finishCaller) {
            activity.finish();
        }
    }

    /**
     * Offers the text to the apps that can share plain text.
     */
    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // With a null title the chooser shows every time, even when the user has a default share
        // app.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
