/*
 * Decides whether work that asks for a metered network may run, using the network state from the
 * tracker that FilterProvider supplies. hasConstraint selects requests with NetworkType.METERED,
 * and isConstrained returns true while the current network does not meet that need.
 */
package com.torvavel.weather;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Tracks the metered network constraint.
 *
 */
public class NetworkMeteredController extends Filter<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix ("NetworkMeteredCtrlr");

    public NetworkMeteredController (Context context, TaskExecutor taskExecutor) {
        super (FilterProvider.forContext (context, taskExecutor).getTracker ( ));
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasConstraint (FilterContext workSpec) {
        return workSpec.network.getType ( ) == NetworkType.METERED;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isConstrained (NetworkState networkState) {
        // Below API 26 the metered flag is not checked, so any connected network satisfies the
        // constraint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get ( ).warning (TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !networkState.isConnected ( );
        } else {
            // From API 26 the network must be both connected and metered, so a connected but
            // unmetered network still holds the work back.
            return !(networkState.isConnected ( ) && networkState.isMetered ( ));
        }
    }
}
