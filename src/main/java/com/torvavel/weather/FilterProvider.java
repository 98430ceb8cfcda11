/*
 * Reads connectivity on demand. Every call on a ValueProvider from getTracker or getEnabledState
 * queries ConnectivityManager again, so nothing is cached between reads. getInstance and
 * forContext each create a new provider on every call, so neither is a singleton.
 */
package com.torvavel.weather;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Supplies the current network state read from ConnectivityManager; the enabled state is whether
 * a network is connected.
 */
public class FilterProvider {
    public final Context context;
    public final TaskExecutor taskExecutor;

    public FilterProvider(Context context, TaskExecutor taskExecutor) {
        // Keeping the application context rather than the one passed in stops the provider from
        // holding on to an activity.
        this.context = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public static FilterProvider getInstance(Context context, TaskExecutor taskExecutor) {
        return new FilterProvider(context, taskExecutor);
    }

    public static FilterProvider forContext(Context context, TaskExecutor taskExecutor) {
        return new FilterProvider(context, taskExecutor);
    }

    public ValueProvider<NetworkState> getTracker() {
        return this::readNetworkState;
    }

    public ValueProvider<Boolean> getEnabledState() {
        // The enabled state is derived from a full network read each time. For example, with an
        // active network that is connected, it yields true.
        return () -> readNetworkState().isConnected();
    }

    @SuppressWarnings("deprecation")
    public final NetworkState readNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give connected false, metered
        // false and notRoaming false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        boolean metered = manager != null && manager.isActiveNetworkMetered();
        boolean notRoaming = info != null && !info.isRoaming();
        // The same connected value fills the first two arguments, which in WorkManager's
        // NetworkState are connected and validated, so the two always agree here.
        return new NetworkState(connected, connected, metered, notRoaming);
    }
}
