/*
 * Adapts an Action to Callable: call runs perform once and always returns null, so callers get no
 * value.
 */
package com.torvavel.weather;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final Action task;

    public TaskCallable(Action task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        this.task.perform();
        return null;
    }
}
