/*
 * Each submit hands the command to a single-thread executor and returns at once, so DataRepository
 * work never blocks the caller and never overlaps.
 */
package com.torvavel.weather;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs submitted commands one at a time, in order, on its own thread.
 */
public class JsonStore {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(DataRepository command) {
        executor.execute(command);
    }
}
