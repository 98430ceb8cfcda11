package com.torvavel.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Counts the user's unlocks and queues a screen event for each.
 */
public final class UserPresentReceiver extends BroadcastReceiver {
    public static int state;

    @Override
    public void onReceive(Context context, Intent intent) {
        state++;
        EventBus2.getInstance().enqueue(new ScreenEvent());
    }
}
