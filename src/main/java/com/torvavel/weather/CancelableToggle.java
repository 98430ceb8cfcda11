/*
 * Abstract base class that keeps an enabled flag and a list of cancelables; subclasses supply
 * execute. setEnabled stores the value and passes it to the single optional listener on every
 * call, even when the value is unchanged. cancelAll calls cancel on each registered item.
 */
package com.torvavel.weather;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CancelableToggle {

    /**
     * A copy-on-write list lets cancelAll iterate while items are added or removed, without
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Cancelable> cancelables = new CopyOnWriteArrayList<>();
    public StateListener<Boolean> stateListener;
    public boolean enabled;

    public CancelableToggle(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void execute();

    public final boolean isEnabled() {
        return enabled;
    }

    public final void cancelAll() {
        for (Cancelable c : cancelables)
            c.cancel();
    }

    public void addCancelable(Cancelable c) {
        this.cancelables.add(c);
    }

    public void removeCancelable(Cancelable c) {
        this.cancelables.remove(c);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        StateListener<Boolean> stateListener = this.stateListener;
        if (stateListener != null)
            stateListener.onChanged(enabled);
    }

    public void setStateListener(StateListener<Boolean> stateChangeListener) {
        this.stateListener = stateChangeListener;
    }
}
