/*
 * Image view that clips its drawing to a rounded rectangle, 8dp at the corners unless setRadius
 * changes it. The clip path is rebuilt on every draw from the view's current size.
 */
package com.norletro.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvavel.weather.DisplayUtils;

public class RoundImageView extends AppCompatImageView {

    public float radius;
    public Path path;
    public RectF bounds;

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        radius = DisplayUtils.dpToPx(8.0F);
        path = new Path();
        // The view hasn't been laid out in the constructor, so the width and height here are 0 and
        // the rectangle starts empty; onDraw resizes it.
        bounds = new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip must be in place before the image is drawn, sized to the view as it is now.
        bounds.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw means the image's corners are cut away rather than painted
        // over.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    /**
     * Takes a value in dp and converts it, so setRadius(8) gives the default. It doesn't
     * invalidate, so the new radius shows only on the next redraw.
     */
    public void setRadius(float radius) {
        this.radius = DisplayUtils.dpToPx(radius);
    }
}
