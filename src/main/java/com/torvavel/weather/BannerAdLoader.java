/*
 * Banner loading that reports failure straight away, on the caller's thread.
 */
package com.torvavel.weather;

import android.app.Activity;

/**
 * The app shows no banner ads: every load ends without a banner.
 */
public class BannerAdLoader {

    public void load(Activity activity, BannerAdCallback callback) {
        callback.onFailed();
    }
}
