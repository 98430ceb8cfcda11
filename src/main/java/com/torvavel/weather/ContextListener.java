/*
 * Callback told when the context it should use has changed.
 */
package com.torvavel.weather;

import android.content.Context;

public interface ContextListener {
    void onContextChanged(Context context);
}
