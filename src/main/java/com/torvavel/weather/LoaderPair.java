/*
 * Holds an EventBus together with an arbitrary data object as an immutable pair of final fields.
 */
package com.torvavel.weather;

import org.greenrobot.eventbus.EventBus;

public final class LoaderPair {
    public final EventBus key;
    public final Object data;
    public LoaderPair(EventBus key, Object data) {
        this.key = key;
        this.data = data;
    }
}
