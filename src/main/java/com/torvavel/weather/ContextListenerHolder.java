/*
 * Keeps the current Context and a set of listeners, and calls every listener when the context is
 * set. A new listener is told the current context at once if one exists. clearContext only drops
 * the context and notifies no one.
 */
package com.torvavel.weather;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextListenerHolder {
    public final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();
    public volatile Context context;

    public void addListener(ContextListener contextListener) {
        if (context != null) {
            contextListener.onContextChanged(context);
        }
        listeners.add(contextListener);
    }

    public void clearContext() {
        context = null;
    }

    public void setContext(Context context) {
        this.context = context;
        for (ContextListener listener : listeners) {
            listener.onContextChanged(context);
        }
    }
}
