/*
 * Runs the ad player's work on three threads: the main thread, a background LooperThread and a
 * publisher-callback LooperThread. Both LooperThreads are started and given handlers when the
 * object is first used, and each post method queues its Runnable with zero delay.
 */
package com.ironsource.environment.thread

import android.os.Handler
import android.os.Looper

object PlayerThreads {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val backgroundThread: LooperThread = LooperThread("isadplayer-background").apply {
        start()
        initHandler()
    }

    @JvmField
    val callbackThread: LooperThread = LooperThread("isadplayer-publisher-callbacks").apply {
        start()
        initHandler()
    }

    @JvmStatic
    fun getBackgroundLooper() = backgroundThread.looper

    fun postToMain(action: Runnable) {
        mainHandler.postDelayed(action, 0L)
    }

    fun postToBackground(action: Runnable) {
        backgroundThread.postDelayed(action, 0L)
    }

    fun postToCallbacks(action: Runnable) {
        callbackThread.postDelayed(action, 0L)
    }
}
