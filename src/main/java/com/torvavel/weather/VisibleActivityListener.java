/*
 * Callback that is told which activity has become the visible one.
 */
package com.torvavel.weather;

import android.app.Activity;

public interface VisibleActivityListener {
    void onActivityChanged(Activity visibleActivity);
}
