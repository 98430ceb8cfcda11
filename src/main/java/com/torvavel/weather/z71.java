package com.torvavel.weather;

import android.view.View;

/**
 * A view binding; b() returns its root view.
 */
public interface z71 {
    View b();
}
