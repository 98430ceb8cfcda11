/*
 * Adapts the SVGA player's callbacks to three splash hooks. Frame steps become onProgress,
 * preceded by onStart when the frame is 0, and finishing becomes onComplete. Repeat and pause do
 * nothing.
 */
package com.torvavel.weather;

import com.opensource.svgaplayer.SVGACallback;

/**
 * The splash's view of the player callback: progress while it plays, complete when it ends.
 */
public interface SplashListener extends SVGACallback {

    void onStart();

    void onProgress(int frame, double percentage);

    void onComplete();

    default void onStep(int frame, double percentage) {
        // onStart fires whenever frame 0 is reported, and always before that frame's onProgress.
        if (frame == 0) {
            onStart();
        }
        onProgress(frame, percentage);
    }

    default void onFinished() {
        onComplete();
    }

    default void onRepeat() {
    }

    default void onPause() {
    }
}
