package com.torvavel.weather;

import java.util.TimerTask;

/**
 * Records the SDK events waiting on EventBus2.
 */
public final class PeriodicTask extends TimerTask {

    @Override
    public void run() {
        EventBus2.getInstance().getTracker().sync();
    }
}
