/*
 * Implements every ActivityLifecycleCallbacks method with an empty body, so registering it with
 * Application.registerActivityLifecycleCallbacks changes nothing for any activity. The constructor
 * keeps the launch activity class in a public final field, fixed for the listener's lifetime.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches activities for the SDK's app-open ad over the launch activity. The ad stand-ins show
 * no ads, so it shows nothing.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final Class<? extends Activity> launchActivity;

    /**
     * The constructor does no check, so null is accepted and stored as is.
     */
    public ActivityLifecycleListener(Class<? extends Activity> launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
