/*
 * Decodes an SVGA animation from the app's assets with SVGAParser and reports the result through
 * the two-method Listener: a decoded video goes to onVideoReady, and any decoding error goes to
 * onAdClosed.
 */
package com.torvavel.weather;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Loads the splash animation from the app's assets and hands it to the listener.
 */
public class AdLoader {

    /**
     * Held so that each load call can build a new SVGAParser.
     */
    private final Context context;

    public AdLoader(Context context) {
        this.context = context;
    }

    /**
     * An asset that cannot be read closes the splash the way a finished ad does.
     */
    public void load(String assetPath, final Listener listener) {
        new SVGAParser(context).decodeFromAssets(assetPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                listener.onVideoReady(videoItem);
            }

            @Override
            public void onError() {
                listener.onAdClosed();
            }
        });
    }

    public interface Listener {

        void onVideoReady(SVGAVideoEntity videoItem);

        void onAdClosed();
    }
}
