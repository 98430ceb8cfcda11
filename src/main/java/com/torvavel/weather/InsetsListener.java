package com.torvavel.weather;

import android.view.View;

public interface InsetsListener {
    /**
     * Receives the view and a payload, and returns the payload the caller goes on with.
     */
    ContentPayload onApplyInsets(View view, ContentPayload windowInsetsCompat);
}
