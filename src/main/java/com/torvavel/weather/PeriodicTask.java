/*
 * Each timer run tells the tracker of the SdkEventRecorder singleton to sync.
 */
package com.torvavel.weather;

import java.util.TimerTask;

/**
 * Records the SDK events waiting on SdkEventRecorder.
 */
public final class PeriodicTask extends TimerTask {

    @Override
    public void run() {
        SdkEventRecorder.getInstance().getTracker().sync();
    }
}
