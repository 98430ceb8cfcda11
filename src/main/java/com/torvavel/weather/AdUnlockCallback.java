/*
 * One no-argument method, called after the unlock has been chosen.
 */
package com.torvavel.weather;

/**
 * Told when the storm dialog's one-time unlock was chosen.
 */
public interface AdUnlockCallback {

    void onUnlocked();
}
