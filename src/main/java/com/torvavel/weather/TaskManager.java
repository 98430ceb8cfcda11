/*
 * Lazily created singleton that owns a small thread pool and a bounded queue of CollectionItem
 * objects. enqueue adds to that queue, and the InitTask worker is built around the same queue.
 */
package com.torvavel.weather;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskManager {

    public final ThreadPoolExecutor executor;//线程池
    public final LinkedBlockingDeque<CollectionItem> queue;//采集队列
    public final InitTask worker;//持有采集队列的工作者
    public static TaskManager instance;


    public TaskManager() {
        // One core thread and at most two; the pool's own queue holds ten tasks, and submissions
        // beyond that are dropped silently.
        executor = new ThreadPoolExecutor(1, 2, 1, TimeUnit.MINUTES, new LinkedBlockingDeque<>(10), new ThreadPoolExecutor.DiscardPolicy());
        queue = new LinkedBlockingDeque<>(100);
        worker = new InitTask(queue);
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public final void enqueue(CollectionItem collection) {
        // add throws IllegalStateException once 100 items are waiting, rather than blocking.
        queue.add(collection);
    }

}
