/*
 * Maps SVGA finish and step calls to onVideoFinished and onVideoProgress; pause and repeat do
 * nothing, and no default here calls onVideoFailed.
 */
package com.torvavel.weather;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGA playback callback under the radar screen's names: finished, progress and failed.
 */
public interface VideoListener extends SVGACallback {

    void onVideoFinished();

    void onVideoProgress(int currentFrame, double percentage);

    void onVideoFailed();

    /**
     * Pausing is ignored, unlike VideoPlaybackListener, which cancels.
     */
    @Override
    default void onPause() {
    }

    @Override
    default void onFinished() {
        onVideoFinished();
    }

    @Override
    default void onRepeat() {
    }

    @Override
    default void onStep(int frame, double percentage) {
        onVideoProgress(frame, percentage);
    }
}
