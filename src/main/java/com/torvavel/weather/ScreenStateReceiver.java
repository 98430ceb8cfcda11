/*
 * Forwards each broadcast it receives to the widget manager.
 */
package com.torvavel.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the widgets on unlock, screen off and every minute's tick, so the hour they show as
 * now follows the clock.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is not checked, so every broadcast this receiver is registered for triggers
        // the same refresh.
        WeatherWidgetManager.getInstance(context).sendDataBroadcast();
    }
}
