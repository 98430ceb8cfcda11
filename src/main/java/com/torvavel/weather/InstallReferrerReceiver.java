/*
 * Saves the install referrer under INSTALL_REFERRER and, if a launch is waiting, lets
 * LaunchManager proceed.
 */
package com.torvavel.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Keeps the referrer of the install broadcast (com.android.vending.INSTALL_REFERRER) and sends it
 * for attribution.
 */
public final class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // A null or empty extra returns early, keeping any referrer saved before.
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        // Saved before the pending check, so it is kept even when no launch waits.
        PrefsStore.setString("INSTALL_REFERRER", referrer);
        LaunchManager launchManager = LaunchManager.getInstance();
        if (launchManager.isPending()) {
            launchManager.handle();
        }
    }
}
