/*
 * Lets implementers skip onPause, which this interface turns into a no-op.
 */
package com.torvavel.weather;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGA playback callback for players that are never paused.
 */
public interface SvgaPlaybackCallback extends SVGACallback {
    @Override
    default void onPause() {
    }
}
