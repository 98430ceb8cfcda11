/*
 * Maps SVGA pause, finish and step calls to onCancel, onComplete and onProgress; repeats are
 * ignored.
 */
package com.torvavel.weather;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGA playback callback under the storm screen's names: complete, progress and cancel.
 */
public interface VideoPlaybackListener extends SVGACallback {

    void onComplete();

    void onProgress(int videoFrame, double percentage);

    void onCancel();

    @Override
    default void onPause() {
        // A pause is reported as a cancel, so implementers cannot tell the two apart.
        onCancel();
    }

    @Override
    default void onFinished() {
        onComplete();
    }

    @Override
    default void onRepeat() {
    }

    @Override
    default void onStep(int frame, double percentage) {
        onProgress(frame, percentage);
    }
}
