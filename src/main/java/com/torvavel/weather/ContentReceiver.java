/*
 * Single-method callback that receives a ContentInfoCompat payload and returns a
 * ContentInfoCompat.
 */
package com.torvavel.weather;

import androidx.core.view.ContentInfoCompat;

public interface ContentReceiver {
    ContentInfoCompat onReceiveContent(ContentInfoCompat contentPayload);
}
