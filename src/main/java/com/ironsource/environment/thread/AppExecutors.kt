/*
 * Sends Runnables to the main thread through a main-Looper Handler, or to one background
 * LooperThread that is started when the object is first used. The plain post methods delegate to
 * the delayed ones with a zero delay, and createExecutor returns a new pool on every call.
 */
package com.ironsource.environment.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Posts tasks to the main thread or to a shared background thread, and creates executors.
 */
object AppExecutors {
    @JvmField
    val backgroundThread: LooperThread = LooperThread("background").apply {
        // The thread is started before initHandler because its Looper exists only once the thread
        // is running.
        start()
        initHandler()
    }

    @JvmStatic
    fun createExecutor(): ThreadPoolExecutor {
        // Core and maximum size both equal the core count, for example 8 and 8, and the unbounded
        // queue holds any tasks beyond that.
        val numOfCores = Runtime.getRuntime().availableProcessors()
        return ThreadPoolExecutor(
            numOfCores,
            numOfCores,
            Long.MAX_VALUE,
            TimeUnit.NANOSECONDS,
            LinkedBlockingQueue()
        )
    }

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun removeFromMain(action: Runnable) {
        mainHandler.removeCallbacks(action)
    }

    @JvmStatic
    fun postToMainDelayed(action: Runnable, delay: Long) {
        mainHandler.postDelayed(action, delay)
    }

    @JvmStatic
    fun postToBackgroundDelayed(action: Runnable, delay: Long) {
        backgroundThread.postDelayed(action, delay)
    }

    fun postToMain(action: Runnable) {
        postToMainDelayed(action, 0)
    }

    fun postToBackground(action: Runnable) {
        postToBackgroundDelayed(action, 0)
    }
}
