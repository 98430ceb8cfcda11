// Stand-in for the SVGA player's com.opensource.svgaplayer.SVGAImageView: an ImageView that plays
// an SVGAVideoEntity by stepping through its frames on the main looper, drawing the entity's one
// solid shape, and calling back per frame, per loop and at the end.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = this::nextFrame;
    private SVGAVideoEntity videoItem;
    private FrameDrawable drawable;
    /**
     * This view has no pauseAnimation in this stub, so onPause is never called, unlike the SVGA
     * player.
     */
    private SVGACallback callback;
    // 0 plays until stopped, as in the library.
    private int loops;
    private int frame;
    private int loopsDone;
    private boolean animating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopAnimation();
        this.videoItem = videoItem;
        drawable = videoItem == null ? null : new FrameDrawable(videoItem);
        setImageDrawable(drawable);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        handler.removeCallbacks(ticker);
        if (getDrawable() != drawable) {
            setImageDrawable(drawable);
        }
        animating = true;
        frame = 0;
        loopsDone = 0;
        showFrame();
        handler.postDelayed(ticker, frameMillis());
    }

    /**
     * Stops without calling back and clears the shape, as the library does by default.
     */
    public void stopAnimation() {
        handler.removeCallbacks(ticker);
        animating = false;
        if (drawable != null && getDrawable() == drawable) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    private long frameMillis() {
        // In this stub each frame takes 1000/fps whole milliseconds on a main-looper timer (30 fps
        // gives 33 ms), and the system animator duration scale is ignored, unlike the SVGA
        // player's animator.
        return Math.max(1, 1000 / videoItem.getFPS());
    }

    private void showFrame() {
        drawable.invalidateSelf();
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) videoItem.getFrames());
        }
    }

    private void nextFrame() {
        if (!animating) {
            return;
        }
        frame++;
        if (frame >= videoItem.getFrames()) {
            loopsDone++;
            if (loops > 0 && loopsDone >= loops) {
                stopAnimation();
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            frame = 0;
            if (callback != null) {
                callback.onRepeat();
            }
        }
        showFrame();
        handler.postDelayed(ticker, frameMillis());
    }

    /**
     * The entity's solid circle, growing over the frames of a loop.
     */
    private final class FrameDrawable extends Drawable {

        private final SVGAVideoEntity entity;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameDrawable(SVGAVideoEntity entity) {
            this.entity = entity;
            paint.setColor(entity.getColor());
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float progress = (frame + 1) / (float) entity.getFrames();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f * (0.5f + 0.5f * progress);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return entity.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return entity.getHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
