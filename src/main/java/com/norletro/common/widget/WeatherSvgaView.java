/*
 * Loads an SVGA animation from the app's assets and hands it to the caller. It shares two flags
 * with the parse callback. loadAnimation clears both flags and starts parsing. The completion
 * marks the animation loaded and calls back only if stopPlayback hasn't run since then.
 * stopPlayback sets stopped and returns whether a load had completed, clearing that flag.
 */
package com.norletro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.concurrent.atomic.AtomicBoolean;

public class WeatherSvgaView extends SVGAImageView {

    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public boolean stopped;

    public WeatherSvgaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If an animation is running, its callback is detached and the animation stopped; otherwise
     * the view is hidden. The return value is true only when a parse finished after the last
     * loadAnimation and no earlier stop has already consumed it.
     */
    public boolean stopPlayback() {
        stopped = true;
        if (isAnimating()) {
            setCallback(null);
            stopAnimation();
        } else {
            setVisibility(View.GONE);
        }
        return loaded.getAndSet(false);
    }

    public void loadAnimation(final Context context, final String url, final LoadCallback callback) {
        stopped = false;
        loaded.set(false);
        // The flags are reset before this check, so a null context yields no callback and leaves
        // loaded false.
        if (context == null) {
            return;
        }
        // The parser is given the application context, not the context passed in.
        SVGAParser loader = new SVGAParser(context.getApplicationContext());
        loader.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity entity) {
                // Set before the stopped check, so a stopped view still records that parsing
                // finished, and the next stopPlayback returns true.
                loaded.set(true);
                if (stopped) {
                    return;
                }
                callback.onLoaded(entity);
            }

            @Override
            public void onError() {
            }
        });
    }

    public interface LoadCallback {
        void onLoaded(SVGAVideoEntity entity);
    }
}
