/*
 * Builds view and mail intents and starts them through ActivityUtils; neither method checks its
 * arguments.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Hands a web address or a feedback mail to the apps that handle them.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static void openUrl(Context context, String url) {
        // Uri.parse does not validate, so a malformed url reaches the intent as is.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * A mail to the given address with the subject; the body names the app version and the device.
     */
    public static void sendFeedbackEmail(Context context, String to, String subject, String version) {
        // ACTION_SENDTO with a mailto: URI narrows the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The body ends with a blank line so the user writes below the line of version, release
        // and model.
        intent.putExtra(Intent.EXTRA_TEXT, "Version " + version + ", Android " + Build.VERSION.RELEASE
                + ", " + Build.MODEL + "\n\n");
        ActivityUtils.startActivity(context, intent);
    }
}
