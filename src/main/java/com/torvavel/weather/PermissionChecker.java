/*
 * Static wrappers over the androidx compat permission helpers, which cover older Android versions
 * for the caller.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests runtime permissions.
 */
public final class PermissionChecker {

    /**
     * Private, so the class only offers static methods and is never instantiated.
     */
    private PermissionChecker() {
    }

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * The answer comes to the activity's onRequestPermissionsResult with requestCode.
     */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        // Returns at once without a result; the grant state shows up only in that callback.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
