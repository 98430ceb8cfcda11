/*
 * Consumes events from a shared deque on the thread that runs it: each taken event is first
 * written to the database, then every stored row, including any left from earlier passes, is sent
 * and deleted one by one.
 */
package com.torvavel.weather;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * The collection worker: stores each queued event in analytics.db, then sends the stored events
 * to the log URL and removes them.
 */
public final class InitTask implements Runnable {
    public final LinkedBlockingDeque<CollectionItem> queue;
    /**
     * The loop runs only while this is true, so it must be set before run starts; clearing it
     * takes effect only after the next take returns.
     */
    public volatile boolean running;

    public InitTask(LinkedBlockingDeque<CollectionItem> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (running) {
            CollectionItem item;
            try {
                item = queue.take();
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the worker; any events still queued stay in the
                // deque.
                running = false;
                return;
            }
            CollectionDatabase database = CollectionDatabase.getInstance(EventTracker.application);
            database.insert(item);
            for (CollectionItem stored : database.getCollection()) {
                RemoteConfig.sendRequest(toParams(stored));
                database.delete(stored.uuid);
            }
        }
    }

    private static HashMap<String, String> toParams(CollectionItem item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("e_name", item.name);
        params.put("e_action", item.action);
        params.put("e_category", item.category);
        params.put("e_time", String.valueOf(item.time));
        params.put("e_value", String.valueOf(item.value));
        params.put("e_currency", item.currency);
        params.put("e_transaction_id", item.transactionId);
        params.put("e_platform", item.platform);
        params.put("e_params", item.params);
        return params;
    }
}
