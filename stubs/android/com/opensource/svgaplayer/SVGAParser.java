// Stand-in for the SVGA player's com.opensource.svgaplayer.SVGAParser. It reads the app's .svga
// assets, which here are small JSON files: {"frames": n, "fps": n, "width": n, "height": n,
// "color": "#RRGGBB"}.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SVGAParser {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    /**
     * Decodes the asset and reports on the main looper, as the library does.
     */
    public void decodeFromAssets(String name, final ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        // In this stub reading and parsing run on the calling thread and only the report is
        // posted, where the SVGA player decodes on a worker thread.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            entity = new SVGAVideoEntity(Math.max(1, json.getInt("frames")),
                    Math.max(1, json.optInt("fps", 20)), json.optInt("width", 100),
                    json.optInt("height", 100), Color.parseColor(json.getString("color")));
        } catch (Exception e) {
            entity = null;
        }
        final SVGAVideoEntity result = entity;
        mainHandler.post(() -> {
            if (callback == null) {
                return;
            }
            if (result != null) {
                callback.onComplete(result);
            } else {
                callback.onError();
            }
        });
    }

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
