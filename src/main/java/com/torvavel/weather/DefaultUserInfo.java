/*
 * Answers the end of an SDK event report by logging a warning when it failed and doing nothing on
 * success.
 */
package com.torvavel.weather;

import android.util.Log;

/**
 * The default answer to a reported SDK event: a failed report is logged.
 */
public class DefaultUserInfo implements UserCallback {

    @Override
    public void onComplete(boolean success) {
        if (!success) {
            Log.w("DefaultUserInfo", "SDK event report failed");
        }
    }
}
