/*
 * Process-wide helper that registers six home-screen widget providers and a screen-state receiver
 * at runtime, and sends the app's own broadcasts that those providers listen for. Each send method
 * builds an intent with one custom action and broadcasts it through the application context.
 * registerAllWidgets must run first for the providers to get these broadcasts, since each one is
 * registered for all five custom actions.
 */
package com.torvavel.weather;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.norletro.forecast.appwidgets.app.Temper1LWidget;
import com.norletro.forecast.appwidgets.app.Temper1RWidget;
import com.norletro.forecast.appwidgets.app.ThreeMergeWidget;
import com.norletro.forecast.appwidgets.app.ThreeSplitWidget;
import com.norletro.forecast.appwidgets.app.TwoMiddleIconWidget;
import com.norletro.forecast.appwidgets.app.TwoRightIconWidget;

public class WeatherWidgetManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built manager to other
     * threads.
     */
    public static volatile WeatherWidgetManager instance;

    public Context appContext;

    public WeatherWidgetManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an activity. Only the first caller's context is used; arguments to later getInstance
        // calls are ignored.
        this.appContext = context.getApplicationContext();
    }

    public static WeatherWidgetManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WeatherWidgetManager.class) {
                if (instance == null) {
                    instance = new WeatherWidgetManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sends the same unit action as sendUnitBroadcast.
     */
    public void sendUnitChangedBroadcast() {
        Intent intent = new Intent("com.norletro.forecast.unit");
        appContext.sendBroadcast(intent);
    }

    /**
     * dot_show set to false tells listeners to hide the dot, and showDot sends the same action
     * with true.
     */
    public void hideDot() {
        Intent intent = new Intent("com.norletro.forecast.dot");
        intent.putExtra("dot_show", false);
        appContext.sendBroadcast(intent);
    }

    /**
     * Each call registers new receiver instances, so a second call adds a second full set.
     */
    public void registerAllWidgets() {

        registerSystemReceiver();

        registerWidget(new Temper1LWidget());
        registerWidget(new Temper1RWidget());
        registerWidget(new TwoRightIconWidget());
        registerWidget(new TwoMiddleIconWidget());
        registerWidget(new ThreeMergeWidget());
        registerWidget(new ThreeSplitWidget());
    }

    public void sendDataBroadcast() {
        Intent intent = new Intent("com.norletro.forecast.data");
        appContext.sendBroadcast(intent);
    }

    public final void registerSystemReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction("android.intent.action.TIME_TICK");
        filter.addAction("android.intent.action.SCREEN_OFF");
        // Listens for device unlock, the once-a-minute time tick and screen-off, without passing
        // any export flag.
        appContext.registerReceiver(new ScreenStateReceiver(), filter);
    }

    public final void registerWidget(AppWidgetProvider widget) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norletro.forecast.dot");
        filter.addAction("com.norletro.forecast.null");
        filter.addAction("com.norletro.forecast.unit");
        filter.addAction("com.norletro.forecast.sub");
        filter.addAction("com.norletro.forecast.data");
        // From Android 13 (TIRAMISU) onward a flag is passed, and RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from within this app. Older versions use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(widget, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(widget, filter);
        }
    }

    public void sendUnitBroadcast() {
        Intent intent = new Intent("com.norletro.forecast.unit");
        appContext.sendBroadcast(intent);
    }

    public void sendNullBroadcast() {
        Intent intent = new Intent("com.norletro.forecast.null");
        appContext.sendBroadcast(intent);
    }

    public void showDot() {
        Intent intent = new Intent("com.norletro.forecast.dot");
        intent.putExtra("dot_show", true);
        appContext.sendBroadcast(intent);
    }

    public void sendSubBroadcast() {
        Intent intent = new Intent("com.norletro.forecast.sub");
        appContext.sendBroadcast(intent);
    }
}
