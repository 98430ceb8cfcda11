/*
 * On each broadcast, counts it, queues a screen event, then asks the tip scheduler and warning
 * manager to act.
 */
package com.torvavel.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Counts the user's unlocks and queues a screen event for each; an unlock is when tips and the
 * warning plan run.
 */
public final class UserPresentReceiver extends BroadcastReceiver {
    /**
     * Static, so it lives in memory and starts at 0 with each process.
     */
    public static int unlockCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        unlockCount++;
        SdkEventRecorder.getInstance().enqueue(new ScreenEvent());
        TipScheduler.getInstance(context).tryShowTip();
        WarningManager.getInstance(context).checkUpdate();
    }
}
