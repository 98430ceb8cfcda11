package com.torvavel.weather;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

/**
 * Utility class to enable or disable some components of an application.
 */
public class PackageManagerHelper {

    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    /**
     * Enables or disables a component.
     *
     * @param context     Context.
     * @param serviceType Component class.
     * @param enable      Flag to indicate what action should be performed.
     */
    public static void setComponentEnabled(Context context,
                                           Class<?> serviceType,
                                           boolean enable) {

        // Failures are only logged, never rethrown, so callers cannot tell whether the change took
        // effect.
        try {
            // DONT_KILL_APP keeps the running process alive when the component state changes.
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, serviceType.getName()),
                    enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);

            Logger.get().debug(TAG, String.format("%s %s",
                    serviceType.getName(), enable ? "enabled" : "disabled"));
        } catch (Exception e) {

            Logger.get().debug(TAG, String.format("%s could not be %s",
                    serviceType.getName(), !enable ? "disabled" : "enabled"), e);
        }
    }
}
