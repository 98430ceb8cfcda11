package com.ironsource.environment.thread

import android.os.Handler
import android.os.HandlerThread

/*
 * by default a handler thread does not have a handler so need to get Looper instance first
 * and then create a handler
 */
class LooperThread(name: String) : HandlerThread(name) {
    @JvmField
    var handler: Handler? = null

    /**
     * Call only after start(); before that the thread has no looper.
     */
    fun initHandler() {
        handler = Handler(looper)
    }

    fun postDelayed(task: Runnable, delayMillis: Long) {
        // Tasks are dropped silently until initHandler() runs.
        handler?.postDelayed(task, delayMillis)
    }
}
